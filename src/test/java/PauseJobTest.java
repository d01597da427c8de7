import static org.junit.Assert.*;

import org.junit.Test;

public class PauseJobTest {

	@Test
	public void pauseWithHintsOffResumesToTheMainMenuAndSaves() throws Exception {
		FitnessZone zone = App.startToMenu();
		App.open(0);
		zone.pauseApp();
		zone.startApp();
		App.settle();
		assertEquals("hintsOn true: nothing changes", 11, zone.screenId);

		zone.param.hintsOn = false;
		VservManager.startMainApp = false;
		zone.pauseApp();
		assertFalse("no pause before the start ad has passed", zone.param.hintsOn);

		VservManager.startMainApp = true;
		zone.param.score = 3;
		zone.pauseApp();
		for (int i = 0; i < 50 && zone.screenId != 1; i++) {
			Thread.sleep(100);
		}
		assertEquals(1, zone.screenId);
		assertArrayEquals(new byte[] {0, 0, 0, 3, 0, 1}, App.record(3));
	}
}
