/*
 * Turns a content screen forward more times than it has pages, then counts right soft presses
 * until the screen changes; because forward stops at the last page, that count is the page count.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ContentPagesJobTest {

	/** Turns forward more often than there are pages, then counts the right soft key presses
	 *  that lead back out of the page. */
	private static int pagesAfterTurning(int forwardKey) throws Exception {
		int id = App.zone.screenId, presses = 0;
		for (int i = 0; i < 4; i++) {
			App.key(forwardKey);
		}
		assertEquals(id, App.zone.screenId);
		// The cap of nine presses ends the loop if back never leaves, so a fault shows as a wrong
		// count instead of a hang.
		while (App.zone.screenId == id && presses < 9) {
			App.key(App.RIGHT_SOFT);
			presses++;
		}
		return presses;
	}

	@Test
	public void forwardStopsAtTheLastPageAndBackLeadsToTheParent() throws Exception {
		FitnessZone zone = App.startToMenu();
		App.open(2);
		assertEquals(13, zone.screenId);
		// Screen 13 turns its pages on the left soft key, not fire.
		assertEquals(3, pagesAfterTurning(App.LEFT_SOFT));
		assertEquals(1, zone.screenId);

		App.open(0);
		for (int i = 0; i < 5; i++) {
			App.open(i);
			assertEquals(2, pagesAfterTurning(App.fire()));
			assertEquals(11, zone.screenId);
		}
		App.key(App.RIGHT_SOFT);
		App.open(1);
		App.open(0);
		assertEquals(120, zone.screenId);
		assertEquals(3, pagesAfterTurning(App.fire()));
		App.open(1);
		assertEquals(1, pagesAfterTurning(App.fire()));
		assertEquals(12, zone.screenId);
	}
}
