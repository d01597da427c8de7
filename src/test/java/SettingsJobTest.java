/*
 * Checks that the first start writes three default records and that a later start reads changed
 * records back into param.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class SettingsJobTest {

	@Test
	public void firstStartWritesTheRecordsALaterStartReadsThem() throws Exception {
		App.start();
		assertArrayEquals(new byte[] {1}, App.record(1));
		assertArrayEquals(new byte[] {1}, App.record(2));
		assertArrayEquals(new byte[] {0, 0, 0, 0, 0, 1}, App.record(3));

		// storeRecords ends the running app first, so the next start reads these three records.
		App.storeRecords(new byte[] {0}, new byte[] {1}, new byte[] {0, 0, 0, 7, 1, 1});
		FitnessZone zone = App.start();
		assertTrue(zone.param.soundOff && !zone.param.vibrationOff);
		assertTrue(zone.param.score == 7 && zone.param.tipsOn && zone.param.hintsOn);
		App.passSplash();
		App.key(App.fire());
		// Fire on item 0 still opens screen 11.
		assertEquals("tipsOn leaves the top menu as it is", 11, zone.screenId);
		assertSame(zone.menu, App.current());
	}
}
