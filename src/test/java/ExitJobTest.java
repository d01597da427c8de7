/*
 * Raises the exit prompt with right soft, dismisses it with a second right soft, raises it again
 * and ends the MIDlet with left soft.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitJobTest {

	@Test
	public void rightSoftKeyRaisesThePromptThereRightDismissesAndLeftEnds() throws Exception {
		FitnessZone zone = App.startToMenu();
		App.key(App.RIGHT_SOFT);
		assertTrue(zone.exitRequested);
		assertSame(zone.menu, App.current());
		App.key(App.RIGHT_SOFT);
		assertFalse(zone.exitRequested);
		assertEquals(1, zone.screenId);
		App.key(App.RIGHT_SOFT);
		zone.param.hintsOn = false;
		zone.param.score = 5;
		App.key(App.LEFT_SOFT);
		assertNotSame("the MIDlet has ended", zone, MIDletBridge.getCurrentMIDlet());
		// The exit saves the score and hints flag set just before into record 3.
		assertArrayEquals(new byte[] {0, 0, 0, 5, 0, 1}, App.record(3));
	}
}
