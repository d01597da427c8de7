/*
 * Checks that the main menu's selection wraps both ways and that item i opens screen 11 plus i.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class MainMenuJobTest {

	@Test
	public void upAndDownWrapAndFireOpensEachSection() throws Exception {
		FitnessZone zone = App.startToMenu();
		App.key(App.up());
		assertEquals(4, zone.menu.selectedIndex);
		App.key(App.down());
		assertEquals(0, zone.menu.selectedIndex);
		for (int i = 0; i < 5; i++) {
			App.open(i);
			assertEquals(11 + i, zone.screenId);
			// The first two sections stay on the menu; the others draw on the content canvas.
			assertSame(i < 2 ? zone.menu : zone.contentCanvas, App.current());
			App.key(App.RIGHT_SOFT);
			assertEquals(1, zone.screenId);
		}
	}
}
