/*
 * Builds a RunnerCanvas on construction and shows it on start; pauseApp keeps whichever screen is
 * current so resuming restores it.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class JMIDlet extends MIDlet {
	
	private Displayable screen;
	
	private static JMIDlet instance;

	public JMIDlet() {
		instance = this;
		
		screen = new RunnerCanvas(this);
	}

	protected void destroyApp(boolean unconditional) {
		this.notifyDestroyed();
		
	}

	protected void pauseApp() {
		screen = Display.getDisplay(this).getCurrent();
		
	}

	protected void startApp() {
		Display.getDisplay(this).setCurrent(screen);
	}
	
	public static void exitApp() {
		try {
			instance.destroyApp(true);
			instance.notifyDestroyed();
			// After this, a second exitApp call hits null and only prints the exception.
			instance = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	

}
