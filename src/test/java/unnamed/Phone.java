package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import midlet.JassMidlet;

/**
 * The phone for the tests: MicroEmulator started in this JVM through Headless, running the MIDlet,
 * and its keys.
 */
final class Phone {
	private static boolean started;

	/**
	 * Starts the MIDlet once per JVM and waits until its menu is on the screen.
	 */
	static synchronized void start() {
		if (!started) {
			started = true;
			Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "midlet.JassMidlet" });
			for (int i = 0; i < 200 && (JassMidlet.getInstance() == null || JassMidlet.getInstance().getMenu() == null); i++) {
				pause(25);
			}
			sync();
		}
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(JassMidlet.getInstance()).getDisplayAccess();
	}

	static Displayable current() {
		sync();
		return Display.getDisplay(JassMidlet.getInstance()).getCurrent();
	}

	/** Presses and releases a key, and waits until the phone has handled both. */
	static void press(int keyCode) {
		display().keyPressed(keyCode);
		display().keyReleased(keyCode);
		sync();
	}

	/** Waits until the events queued on the phone so far have run. */
	static void sync() {
		final Object done = new Object();
		final boolean[] ran = new boolean[1];
		Display.getDisplay(JassMidlet.getInstance()).callSerially(new Runnable() {
			public void run() {
				synchronized (done) {
					ran[0] = true;
					done.notifyAll();
				}
			}
		});
		synchronized (done) {
			long end = System.currentTimeMillis() + 5000;
			while (!ran[0] && System.currentTimeMillis() < end) {
				try {
					done.wait(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
