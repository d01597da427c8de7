import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// ---------------------------------------------------------------------------
// FontRenderer
//
// Static bitmap-font renderer. The font is a single PNG strip holding the
// ASCII characters 33..126; each glyph's width is taken from charWidths[]
// and its horizontal offset into the strip from charOffsets[].
//
// Standard "anchor" flags (HCENTER/VCENTER/LEFT/RIGHT/TOP/BOTTOM) from
// javax.microedition.lcdui.Graphics control how the string is aligned
// relative to (x, y).
// ---------------------------------------------------------------------------
public final class FontRenderer {

    // Per-glyph pixel widths for ASCII 33..126.
    private static byte[] charWidths = {
        4, 7, 10, 8, 13, 9, 4, 5, 5, 8, 8, 5, 6, 4, 6, 8, 6, 8, 8, 8, 8, 8, 8, 8,
        8, 4, 5, 8, 8, 8, 8, 14, 10, 9, 9, 10, 9, 9, 10, 10, 4, 8, 10, 9, 12,
        10, 10, 10, 10, 10, 9, 10, 10, 10, 16, 11, 12, 11, 5, 6, 5, 7, 9, 6,
        8, 8, 8, 8, 8, 6, 8, 8, 4, 5, 8, 4, 12, 8, 8, 8, 8, 6, 8, 6, 8, 10,
        12, 10, 10, 8, 6, 4, 6, 7 };

    private static int   fontHeight = 16; // uniform line height for the strip
    static int   drawCount = 0;
    private static short[] charOffsets;
    private static Image[] fontImages;
    private static int   spaceWidth = 4;
    private static int   tabWidth   = 8;

    public static void loadFont() {
        // Offsets are running sums of the widths before each glyph: '!' starts at 0, '"' at 4 and
        // '#' at 11. drawText needs this to have run first.
        charOffsets = new short[charWidths.length];
        for (int i = 1; i < charWidths.length; ++i) {
            charOffsets[i] = (short) (charOffsets[i - 1] + charWidths[i - 1]);
        }
        try {
            fontImages = new Image[1];
            fontImages[0] = Image.createImage("/fontstrip.png");
        } catch (final Exception ex2) {}
    }

    static int getFontHeight() { return fontHeight; }

    // Glyph width for a single character, or tab/space fallbacks from spaceWidth/tabWidth.
    private static int charWidth(final char c) {
        // Characters outside 33..126 that are neither space nor tab advance by 0.
        if (c > 32 && c < 127) return charWidths[c - 33];
        if (c == 32) return spaceWidth;
        if (c == '\t') return tabWidth;
        return 0;
    }

    private static int textWidth(final String s) {
        int width = 0;
        for (int length = s.length(), i = 0; i < length; ++i) {
            width += charWidth(s.charAt(i));
        }
        return width;
    }

    /**
     * Draws {@code text} at {@code (x,y)} honoring the Graphics anchor flags.
     * Each glyph is cut out of the font strip with a clip rectangle; the clip is
     * reset to the full screen afterwards. {@code col} is not used.
     */
    static void drawText(final Graphics g, final String text, int x, int y, final int anchor, final int col) {
        int horizontal = 0;
        int vertical = 0;
        // Horizontal: LEFT, RIGHT and HCENTER map to modes 1 to 3, and no flag behaves like LEFT.
        // Vertical: TOP, BOTTOM and VCENTER. BOTTOM lifts y by 16 and VCENTER by 8.
        if ((anchor & Graphics.LEFT) != 0) {
            horizontal = 1;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            horizontal = 2;
        } else if ((anchor & Graphics.HCENTER) != 0) {
            horizontal = 3;
        }
        if ((anchor & Graphics.TOP) != 0) {
            vertical = 1;
        } else if ((anchor & Graphics.BOTTOM) != 0) {
            vertical = 2;
        } else if ((anchor & Graphics.VCENTER) != 0) {
            vertical = 3;
        }
        switch (horizontal) {
            case 2:
                x -= textWidth(text);
                break;
            case 3:
                x -= textWidth(text) / 2;
                break;
        }
        switch (vertical) {
            case 2:
                y -= fontHeight;
                break;
            case 3:
                y -= fontHeight / 2;
                break;
        }
        int curX = x;
        for (int length2 = text.length(), i = 0; i < length2; ++i) {
            final char char1 = text.charAt(i);
            int advance;
            if (char1 > ' ' && char1 < '\u007f') {
                // The clip limits drawing to one glyph cell. Shifting the strip left by the
                // glyph's offset lands that glyph at curX.
                g.setClip(curX, y, charWidths[char1 - '!'], fontHeight);
                g.drawImage(fontImages[0], curX - charOffsets[char1 - '!'], y, Graphics.TOP | Graphics.LEFT);
                advance = charWidths[char1 - '!'];
            } else {
                advance = charWidth(char1);
            }
            curX += advance;
        }
        // The clip is reset to the full screen, not to whatever clip the caller had set.
        g.setClip(0, 0, SplashCanvas.screenWidth, SplashCanvas.screenHeight);
    }
}
