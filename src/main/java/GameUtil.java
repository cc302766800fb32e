/*
 * Static helpers for a MIDP game: a name-keyed PNG image cache, one shared MIDI player gated by a
 * per-instance sound flag, a bounded random integer, and ten scores stored as decimal text in the
 * record store "TempRun". saveRecords and loadRecords share that store name and ten-entry layout.
 */
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class GameUtil {
	private static Hashtable imageCache = new Hashtable();
	
	private boolean soundEnabled = false;
	public final boolean getSoundEnabled() {
		return this.soundEnabled;
	}
	
	public static final Image loadImage(String img) {
		Image result = null;
		try {
			if (!imageCache.containsKey(img)) {
				// The path is built as "/" + name + ".png", so "hero" loads /hero.png from the
				// resource root.
				imageCache.put(img, Image.createImage("/"+ img +".png"));
			}
			result = (Image) imageCache.get(img);
			
		} catch (Exception e) {
			// On failure nothing is cached and null is returned, so callers must handle null.
			System.out.println("Загрузить изображения" + img +"Ошибка произошла во время");
		}
		
		return result;
	}
	
	public static void clearImageCache() {
		if (!imageCache.isEmpty()) {
			imageCache.clear();
			// Requesting collection right after dropping the references lets image memory be
			// reclaimed.
			System.gc();
		}
	}

	/**
	 * Static, so every GameUtil instance shares one player and a new track replaces the last.
	 */
	private static Player player;
	
	public final void playMidi(String name,byte looptimes) {
		if(soundEnabled) {
			try {
				if (player != null) {
					player.stop();
					player.close();
				}
				
				player = Manager.createPlayer(getClass().getResourceAsStream("/"+name+".mid"), "audio/midi");
				// Passed straight to the MMAPI loop count, where -1 loops forever.
				player.setLoopCount(looptimes);
				player.prefetch();
				player.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public final void setSoundEnabled(boolean val) {
		this.soundEnabled = val;
	}
	
	public static void stopMusic() {
		try {
			if (player == null) {
				return;
			}
			// Only stops; the reference stays, and the next playMidi closes it.
			player.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	private static Random random = new Random(System.currentTimeMillis());
	
	// Returns min plus a non-negative value below max
	public static int randomInt(int min, int max) {
		// Masking the sign bit keeps the value non-negative before the modulo, so randomInt(5, 10)
		// yields 5 to 14; a max of 0 throws ArithmeticException.
		return (random.nextInt() & Integer.MAX_VALUE) % max + min;
	}
	
	/**
	 * записи сохранены, максимальное значение 10 записей
	 */
	public static void saveRecords(int[] records) {
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore("TempRun", true);
			// records needs at least ten entries; an index error here is not caught.
			for (int i = 0; i < 10; i++) {			
				byte[] b = String.valueOf(records[i]).getBytes();  
				// Slot i maps to record ID i + 1; existing IDs are overwritten, missing ones
				// appended.
				if (i < rs.getNumRecords()) {
					rs.setRecord(i + 1, b, 0, b.length);
				} else {
					rs.addRecord(b, 0, b.length);  
				}
			}
		} catch (RecordStoreFullException e) {
			e.printStackTrace();
		} catch (RecordStoreNotFoundException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs != null) rs.closeRecordStore();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Загрузить рекорд
	 */
	public static void loadRecords(int[] records) {
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore("TempRun", true);
			// A fresh store yields ten zeros; otherwise IDs 1 to 10 are parsed from their text.
			if (rs.getNumRecords() == 0) {
				for (int i = 0; i < 10; i++) {
					records[i] = 0;
				}
			}else if (rs.getNumRecords() > 0) {
				for (int i = 1; i < 11; i++) {
					byte[] b = rs.getRecord(i);		
					// A non-numeric record throws NumberFormatException, which these handlers
					// don't catch, though finally still closes the store.
					records[i-1] = Integer.parseInt(new String(b));					
				}
			}
			
		} catch (RecordStoreFullException e) {
			e.printStackTrace();
		} catch (RecordStoreNotFoundException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs != null) rs.closeRecordStore();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
		}
	}

}
