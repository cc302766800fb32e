import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;

/**
 * The test harness: MicroEmulator 2.0.4 in-process and headless as the phone, with its records
 * in memory. It starts JMIDlet as the phone does (its own class loader, RunnerCanvas built by
 * JMIDlet, the game loop in its own thread, painting on the phone's event thread), delivers
 * keys and taps through the phone's display, and reads the canvas's private state.
 */
final class Phone {
    /**
     * Static so that restart() reuses the same emulator and, with it, the in-memory records.
     */
    private static Common emulator;

    final MIDlet midlet;
    final Object canvas;

    private Phone(MIDlet midlet) throws Exception {
        this.midlet = midlet;
        // The canvas is the MIDlet's private "screen" field.
        this.canvas = field(midlet.getClass(), "screen").get(midlet);
    }

    /** Starts the game on a new phone, whose record store is empty. */
    static Phone start() throws Exception {
        Headless headless = new Headless();
        emulator = (Common) field(Headless.class, "emulator").get(headless);
        // A memory record store gives each start() empty records. The 240 x 320 device matches the
        // image in frame() and the tap coordinates.
        emulator.initParams(new ArrayList<>(Arrays.asList("--rms", "memory", "--resizableDevice", "240", "320", "JMIDlet")),
                new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false), J2SEDevice.class);
        return restart();
    }

    /** Starts the game with its loop stopped, for a test that drives the screens by keys and frames alone. */
    static Phone startStill() throws Exception {
        Phone phone = start();
        phone.stop();
        return phone;
    }

    /** Starts the game again on the same phone, which keeps its records. */
    static Phone restart() throws Exception {
        emulator.initMIDlet(true);
        Phone phone = new Phone(MIDletBridge.getCurrentMIDlet());
        // Lets the MIDlet's start on the event thread finish before anything reads its fields.
        phone.sync();
        return phone;
    }

    DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** Waits until the phone's event thread has handled everything put before. */
    void sync() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // callSerially runs only after every event already queued, so the latch opens once they
        // have all been handled.
        Display.getDisplay(midlet).callSerially(done::countDown);
        assertTrue("the phone's event thread is stuck", done.await(5, TimeUnit.SECONDS));
    }

    void key(int... keyCodes) throws InterruptedException {
        for (int keyCode : keyCodes) {
            display().keyPressed(keyCode);
            // Each key is handled before the next is sent, so keys never queue up.
            sync();
        }
    }

    void tap(int x, int y) throws InterruptedException {
        display().pointerPressed(x, y);
        sync();
    }

    /** Paints one frame of the current screen into an image, as the phone would. */
    void frame() {
        try {
            // A method handle: the reflective accessors that Method.invoke makes cannot load through the MIDlet class loader
            MethodHandles.publicLookup().unreflect(canvas.getClass().getMethod("paint", Graphics.class))
                    .invoke(canvas, Image.createImage(240, 320).getGraphics());
        } catch (Throwable e) {
            throw new AssertionError("a frame failed", e);
        }
    }

    /** Stops the game loop and waits for its thread to end. */
    void stop() {
        set("running", false);
        waitFor("the game loop ends", () -> Thread.getAllStackTraces().values().stream()
                .noneMatch(stack -> Arrays.stream(stack).anyMatch(f -> f.getClassName().equals("RunnerCanvas") && f.getMethodName().equals("run"))));
    }

    static void waitFor(String what, BooleanSupplier condition) {
        // 15 s deadline, polled every 10 ms. An interrupt counts as a failure.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting until " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A field of the canvas, or of an object it holds ("soundPlayer.soundEnabled"). */
    Object value(String name) {
        try {
            Object value = canvas;
            for (String part : name.split("\\.")) {
                value = field(value.getClass(), part).get(value);
            }
            return value;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    int get(String name) {
        // intValue truncates a float field, so 123.5 reads as 123.
        return ((Number) value(name)).intValue();
    }

    boolean is(String name) {
        return (Boolean) value(name);
    }

    /** Sets fields of the canvas: name, value, name, value... */
    void set(Object... namesAndValues) {
        try {
            for (int i = 0; i < namesAndValues.length; i += 2) {
                // Field.set unboxes and widens, so an Integer can fill a float field, but a Double
                // such as 55.0 cannot; hence 55f.
                field(canvas.getClass(), (String) namesAndValues[i]).set(canvas, namesAndValues[i + 1]);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Asserts int (or truncated float) fields of the canvas: name, value, name, value... */
    void expect(Object... namesAndValues) {
        for (int i = 0; i < namesAndValues.length; i += 2) {
            // The expected value is compared as an object with the boxed int, so it must be an
            // Integer: 0, not 0f.
            assertEquals((String) namesAndValues[i], namesAndValues[i + 1], get((String) namesAndValues[i]));
        }
    }

    /** Asserts the screen the game is on. */
    void shows(String state) {
        // Each state name is an int field of the canvas.
        assertEquals(state, get(state), get("currentState"));
    }

    /** Presses each key and asserts the field after it: key, value, key, value... */
    void keys(String field, int... keysAndValues) throws InterruptedException {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            key(keysAndValues[i]);
            assertEquals(field + " after key " + keysAndValues[i], keysAndValues[i + 1], get(field));
        }
    }

    void go(String state) {
        set("currentState", get(state));
    }

    /** Makes the game's GameUtil.randomInt draw from the given values of Random.nextInt(). */
    void fixRandom(IntSupplier nextInt) throws Exception {
        // GameUtil is loaded through the MIDlet's class loader, so this replaces the game's random
        // rather than that of the GameUtil the tests load directly. Only nextInt() is replaced.
        field(canvas.getClass().getClassLoader().loadClass("GameUtil"), "random").set(null, new Random() {
            public int nextInt() {
                return nextInt.getAsInt();
            }
        });
    }

    static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // getDeclaredField finds fields of this class only, not of its superclasses.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
