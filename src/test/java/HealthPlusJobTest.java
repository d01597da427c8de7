/*
 * Opens each of the five Health Plus items, screens 110 to 114, on the content canvas, and checks
 * that back returns to screen 11 with the item reselected.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class HealthPlusJobTest {

	@Test
	public void itsItemsOpenTheirPagesAndBackReturnsToTheMainMenu() throws Exception {
		FitnessZone zone = App.startToMenu();
		App.open(0);
		assertEquals(11, zone.screenId);
		for (int i = 0; i < 5; i++) {
			App.open(i);
			assertEquals(110 + i, zone.screenId);
			assertSame(zone.contentCanvas, App.current());
			App.key(App.RIGHT_SOFT);
			assertEquals(11, zone.screenId);
			assertEquals(i, zone.menu.selectedIndex);
		}
		App.key(App.RIGHT_SOFT);
		assertEquals(1, zone.screenId);
		// Back on the main menu, item 0, the one that opened screen 11, is selected again.
		assertEquals(0, zone.menu.selectedIndex);
	}
}
