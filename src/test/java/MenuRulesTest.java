import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class MenuRulesTest {

	@Test
	public void scrollWindowFollowsTheSelectionAndRemovingFromAFullOrEmptyMenuWorks()
			throws Exception {
		final FitnessZone zone = App.startToMenu();
		App.open(0);
		for (int i = 0; i < 5; i++) {
			zone.menu.addItem("More " + i);
		}
		for (int i = 0; i < 6; i++) {
			App.key(App.down());
		}
		// Ten items, the most it holds, and six rows: selecting the seventh scrolls one row, so its
		// mark stands in the sixth row (y 193 to 204, selection.png at x 45), not the seventh.
		final Image shot = Image.createImage(240, 320);
		zone.display.callSerially(() -> zone.menu.paint(shot.getGraphics()));
		App.settle();
		int[] sixthRow = new int[1], seventhRow = new int[1];
		shot.getRGB(sixthRow, 0, 1, 45, 198, 1, 1);
		shot.getRGB(seventhRow, 0, 1, 45, 211, 1, 1);
		assertEquals(0xC0C0C0, sixthRow[0] & 0xFFFFFF);
		assertNotEquals(0xC0C0C0, seventhRow[0] & 0xFFFFFF);

		for (int i = 0; i < 11; i++) {
			zone.menu.removeItem(0);
		}
		assertEquals(0, zone.menu.itemCount);
	}
}
