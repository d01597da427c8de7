/*
 * Checks that readFromFile returns a bundled resource byte for byte, that getLength gives its
 * size, that a missing path gives an empty array, and that dismissing setAlert's alert returns to
 * the splash.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Alert;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ResourceAndAlertJobTest {

	@Test
	public void readsABundledResourceWholeAndShowsAnAlert() throws Exception {
		FitnessZone zone = App.start();
		ByteArrayOutputStream expected = new ByteArrayOutputStream();
		InputStream in = getClass().getResourceAsStream("/Info.png");
		// The expected bytes come straight from the class path, so the check does not rest on the
		// app's own reading.
		for (int b; (b = in.read()) != -1;) {
			expected.write(b);
		}
		assertArrayEquals(expected.toByteArray(), zone.readFromFile("/Info.png"));
		assertEquals(expected.size(), zone.getLength("/Info.png"));
		assertEquals(0, zone.readFromFile("/missing.txt").length);

		zone.setAlert("Saved");
		App.settle();
		Alert alert = (Alert) App.current();
		assertEquals("Saved", alert.getString());
		// The dismissal goes through the display as the host sends it; the two settles let it and
		// the setCurrent it queues run.
		MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(Alert.DISMISS_COMMAND, alert);
		App.settle();
		App.settle();
		assertSame("OK returns to the screen before", zone.splashScreen, App.current());
	}
}
