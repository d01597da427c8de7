/*
 * Checks pauseApp: with hints on it changes nothing, before the start ad has passed it does
 * nothing, and otherwise it saves and returns to the main menu.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class PauseJobTest {

	@Test
	public void pauseWithHintsOffResumesToTheMainMenuAndSaves() throws Exception {
		FitnessZone zone = App.startToMenu();
		App.open(1);
		App.open(0);
		// Two fire presses turn screen 120 to its third page.
		App.key(App.fire());
		App.key(App.fire());
		zone.pauseApp();
		zone.startApp();
		App.settle();
		assertEquals("hintsOn true: nothing changes", 120, zone.screenId);

		zone.param.hintsOn = false;
		VservManager.startMainApp = false;
		zone.pauseApp();
		assertFalse("no pause before the start ad has passed", zone.param.hintsOn);

		VservManager.startMainApp = true;
		zone.param.score = 3;
		zone.pauseApp();
		// The return to the menu arrives later, so this polls for up to 50 times 100 ms, five
		// seconds.
		for (int i = 0; i < 50 && zone.screenId != 1; i++) {
			Thread.sleep(100);
		}
		assertEquals(1, zone.screenId);
		assertArrayEquals(new byte[] {0, 0, 0, 3, 0, 1}, App.record(3));

		// left on the third page of 120, a two-page screen still opens on its first page
		App.open(0);
		App.open(0);
		App.key(App.RIGHT_SOFT);
		assertEquals(11, zone.screenId);
	}
}
