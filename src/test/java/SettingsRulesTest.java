/*
 * Checks that fewer than three records make the start save defaults, and that a five-byte record 3
 * still gives score and tipsOn.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class SettingsRulesTest {

	@Test
	public void fewerThanThreeRecordsSaveDefaultsAndAShortRecordThreeKeepsWhatWasRead()
			throws Exception {
		App.start();
		App.storeRecords(new byte[] {0});
		FitnessZone zone = App.start();
		assertFalse("the stored sound byte is not read", zone.param.soundOff);
		// The one stored record keeps id 1, so the three saved defaults take ids 2 to 4.
		assertArrayEquals("the defaults are saved", new byte[] {0, 0, 0, 0, 0, 1}, App.record(4));

		App.storeRecords(new byte[] {1}, new byte[] {1}, new byte[] {0, 0, 0, 9, 1});
		zone = App.start();
		assertTrue(zone.param.score == 9 && zone.param.tipsOn && !zone.param.hintsOn);
	}
}
