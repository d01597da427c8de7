/*
 * Opens the three Fitness Tips items, screens 120 to 122, from last to first, and checks that back
 * returns to screen 12 with that item still selected.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class FitnessTipsJobTest {

	@Test
	public void itsItemsOpenTheirPagesAndBackRestoresTheSelection() throws Exception {
		FitnessZone zone = App.startToMenu();
		App.open(1);
		assertEquals(12, zone.screenId);
		assertSame(zone.menu, App.current());
		for (int i = 2; i >= 0; i--) {
			App.open(i);
			assertEquals(120 + i, zone.screenId);
			App.key(App.RIGHT_SOFT);
			assertEquals(12, zone.screenId);
			assertEquals(i, zone.menu.selectedIndex);
		}
		App.key(App.RIGHT_SOFT);
		assertEquals(1, zone.screenId);
		assertEquals(1, zone.menu.selectedIndex);
	}
}
