/*
 * Checks that the start shows the splash, ignores a key during the logo, and afterwards reaches a
 * five-item main menu.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class StartJobTest {

	@Test
	public void splashThenAKeyAfterTheLogoGivesTheMainMenu() throws Exception {
		FitnessZone zone = App.start();
		assertSame(zone.splashScreen, App.current());
		App.key(App.fire());
		assertEquals("a key during the logo changes nothing", 0, zone.screenId);
		App.passSplash();
		assertEquals(1, zone.screenId);
		assertSame(zone.menu, App.current());
		assertEquals(5, zone.menu.itemCount);
	}
}
