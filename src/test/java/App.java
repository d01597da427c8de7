import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Test helper: starts FitnessZone in MicroEmulator's Headless host as the phone does, and drives
 * the canvas that is current through keyPressed.
 */
class App {

	static final int LEFT_SOFT = -6, RIGHT_SOFT = -7;

	static FitnessZone zone;

	/** Starts the MIDlet; the statics start over, as in a new VM on the phone. */
	static FitnessZone start() throws Exception {
		FitnessZone.isStartInstanceRunning = false;
		VservManager.startMainApp = false;
		if (MIDletBridge.getMicroEmulator() == null) {
			Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
					"--resizableDevice", "240", "320", "FitnessZone"});
		} else {
			((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		}
		zone = (FitnessZone) MIDletBridge.getCurrentMIDlet();
		settle();
		return zone;
	}

	/** Waits until the host has run what the app queued on its display, such as setCurrent. */
	static void settle() throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		zone.display.callSerially(done::countDown);
		done.await(5, TimeUnit.SECONDS);
	}

	/** Starts the MIDlet and presses a key on the splash until the main menu shows. */
	static FitnessZone startToMenu() throws Exception {
		start();
		return passSplash();
	}

	static FitnessZone passSplash() throws Exception {
		for (int i = 0; i < 100 && zone.screenId != 1; i++) {
			Thread.sleep(100);
			key(fire());
		}
		return zone;
	}

	/** Record id of the app's store "Boy". */
	static byte[] record(int id) throws Exception {
		RecordStore store = RecordStore.openRecordStore("Boy", false);
		try {
			return store.getRecord(id);
		} finally {
			store.closeRecordStore();
		}
	}

	/** Ends the running app as the host does, then empties "Boy" and adds these records. */
	static void storeRecords(byte[]... records) throws Exception {
		zone.destroyApp(true);
		RecordStore.deleteRecordStore("Boy");
		RecordStore store = RecordStore.openRecordStore("Boy", true);
		for (byte[] r : records) {
			store.addRecord(r, 0, r.length);
		}
		store.closeRecordStore();
	}

	static Displayable current() {
		return zone.display.getCurrent();
	}

	/** Presses a key as the host does: on the event thread, to the canvas that is current. */
	static void key(int keyCode) throws Exception {
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCode);
		settle(); // the key has run
		settle(); // and so has the setCurrent it queued
	}

	/** Moves the menu's selection down to index and fires it. */
	static void open(int index) throws Exception {
		for (int i = 0; i < 10 && zone.menu.selectedIndex != index; i++) {
			key(down());
		}
		key(fire());
	}

	static int fire() {
		return ((Canvas) current()).getKeyCode(Canvas.FIRE);
	}

	static int up() {
		return ((Canvas) current()).getKeyCode(Canvas.UP);
	}

	static int down() {
		return ((Canvas) current()).getKeyCode(Canvas.DOWN);
	}
}
