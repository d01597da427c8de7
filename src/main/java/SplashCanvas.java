/*
 * A canvas whose thread steps a small state machine about every 100 ms while the canvas is
 * visible. State 0 paints the centred logo until the tick counter reaches 20 and then moves to
 * state 2. State 2 paints the front image and calls playSound(1) on each frame. State 1 draws a
 * Sound On/Off picker with FontRenderer, but nothing in this class switches into it. paint loads
 * each state's image on first use. If anything throws, paint falls back to a single line of text.
 * screenWidth and screenHeight are static so FontRenderer and the other canvases share them.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// ---------------------------------------------------------------------------
// SplashCanvas
//
// Startup canvas: shows the logo, then the front screen; once the intro has
// played, a key press hands control back to the MIDlet. State 1 draws a
// sound on/off choice.
// ---------------------------------------------------------------------------
final class SplashCanvas extends Canvas implements Runnable {

    private FitnessZone zone;

    // Animation loop
    Thread animThread = new Thread(this);
    /**
     * Set by run() on its first pass, so showNotify never starts the same Thread twice;
     * Thread.start may be called only once.
     */
    private boolean started    = false;
    private boolean visible;

    // Screen state machine
    private boolean selectionEnabled = false;
    /**
     * Flipped by UP or DOWN while selectionEnabled is true. When the intro ends it is copied,
     * inverted, into zone.param.soundOff.
     */
    private boolean soundOn        = true;
    /**
     * Counts ticks in every state. It counts the logo ticks in state 0, cycles 0..2 in state 1,
     * and in state 2 climbs to 10 and then runs 2..10 repeatedly, so it stays above 1.
     */
    private int     frameCounter   = 1;
    private short   arrowY;
    private byte    state          = 0;

    /**
     * Static and set only in the constructor, so FontRenderer and PauseScreen read 0 until a
     * SplashCanvas has been constructed.
     */
    static int screenWidth;
    static int screenHeight;
    private int okX;
    private int okY;

    // Images
    private Image upArrowImage;
    private Image downArrowImage;
    private Image frontImage;
    private Image logoImage;
    private Image spareImage;

    // Font
    private Font font;

    public SplashCanvas(final FitnessZone zone) {
        this.setFullScreenMode(true);
        this.zone = zone;
        this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        screenWidth  = 240;
        screenHeight = 320;
        this.okX = 2;
        // "Ok" is drawn anchored at its bottom left, so its baseline sits on the last pixel row.
        this.okY = screenHeight - 1;
        // y of the centre of the Sound On/Off label in state 1.
        this.arrowY = 150;
    }

    public final void hideNotify() {
        // Stops sound 1, which state 2's paint starts.
        this.zone.stopSound(1);
        this.visible = false;
        this.releaseImages();
    }

    public final void showNotify() {
        this.setFullScreenMode(true);
        try {
            // Reloaded on each show because hideNotify drops them; only state 1 draws them.
            this.upArrowImage   = Image.createImage("/upArrow.png");
            this.downArrowImage = Image.createImage("/downArrow.png");
        } catch (final Exception ex) {
            System.out.println("in wc create image     " + ex);
        }
        if (!this.started && !this.animThread.isAlive()) {
            this.animThread.start();
        }
        this.visible = true;
    }

    public final void releaseImages() {
        this.frontImage     = null;
        this.logoImage      = null;
        this.spareImage     = null;
        this.upArrowImage   = null;
        this.downArrowImage = null;
        System.gc();
    }

    public final void run() {
        while (Thread.currentThread() == this.animThread) {
            this.started = true;
            try {
                if (this.visible) {
                    switch (this.state) {
                        case 0: { // logo
                            this.frameCounter++;
                            // frameCounter starts at 1, so this fires on the 19th tick.
                            if (this.frameCounter >= 20) {
                                this.selectionEnabled = true;
                                this.frameCounter     = 0;
                                // Intro done: switch to the front screen and wait for a key press.
                                this.introDone        = true;
                                this.state            = 2;
                                this.selectionEnabled = false;
                                // Stores the sound choice in the shared settings as soundOff.
                                this.zone.param.soundOff = !this.soundOn;
                            }
                            break;
                        }
                        case 1: {
                            if (this.soundOn) {
                                this.frameCounter++;
                                if (this.frameCounter > 2) this.frameCounter = 0;
                            }
                            break;
                        }
                        case 2: {
                            if (this.frameCounter < 10) this.frameCounter++;
                            else this.frameCounter = 2;
                            break;
                        }
                    }
                    this.repaint();
                    // Waits about 100 ms between ticks; keyPressed and paint run on the UI thread
                    // during that time.
                    synchronized (this) { this.wait(100L); }
                }
            } catch (final Exception ex) {}
        }
    }

    // Set once the intro animation has completed (frame counter hit 20).
    private boolean introDone;

    public final void keyPressed(final int keyCode) {
        if (this.selectionEnabled) {
            switch (this.getGameAction(keyCode)) {
                case Canvas.UP:
                case Canvas.DOWN:
                    this.soundOn = !this.soundOn;
                    this.repaint();
                    break;
            }
        }
        // After the intro plays out, any key dismisses the splash.
        if (this.introDone && this.frameCounter > 1) {
            this.frameCounter = 0;
            this.zone.resumeMidlet();
        }
    }

    public final void paint(final Graphics graphics) {
        try {
            graphics.setFont(this.font);
            switch (this.state) {
                case 0: { // logo
                    // Loaded on the first paint in state 0 and kept until hideNotify releases it.
                    if (this.logoImage == null) this.logoImage = Image.createImage("/logo.jpg");
                    graphics.setColor(255, 255, 255);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    graphics.drawImage(this.logoImage, SplashCanvas.screenWidth / 2, SplashCanvas.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                    break;
                }
                case 1: { // sound on/off choice
                    if (this.logoImage != null) this.logoImage = null;
                    // The arrows sit 5 pixels above and below the text row at arrowY.
                    graphics.drawImage(this.upArrowImage,   SplashCanvas.screenWidth / 2, this.arrowY - FontRenderer.getFontHeight() - 5, Graphics.HCENTER | Graphics.BOTTOM);
                    graphics.drawImage(this.downArrowImage, SplashCanvas.screenWidth / 2, this.arrowY + FontRenderer.getFontHeight() + 5, Graphics.HCENTER | Graphics.TOP);
                    FontRenderer.drawText(graphics, "Sound", SplashCanvas.screenWidth / 2, 45, Graphics.HCENTER | Graphics.TOP, 0);
                    // VCENTER makes FontRenderer lift y by 8, so the label's top is at y 142 and
                    // its bottom at y 158.
                    if (this.soundOn)  FontRenderer.drawText(graphics, "Sound On",  SplashCanvas.screenWidth / 2, this.arrowY, Graphics.HCENTER | Graphics.VCENTER, 0);
                    else               FontRenderer.drawText(graphics, "Sound Off", SplashCanvas.screenWidth / 2, this.arrowY, Graphics.HCENTER | Graphics.VCENTER, 0);
                    // BOTTOM lifts y 319 by the font height of 16, so the glyphs are drawn from y
                    // 303 down to the last row.
                    FontRenderer.drawText(graphics, "Ok", this.okX, this.okY, Graphics.BOTTOM | Graphics.LEFT, 0);
                    break;
                }
                case 2: { // front screen
                    if (this.frontImage == null) this.frontImage = Image.createImage("/front.jpg");
                    // Called on every paint in state 2, which happens once per tick while the
                    // canvas is visible.
                    this.zone.playSound(1);
                    if (this.frontImage != null) graphics.drawImage(this.frontImage, 0, 0, 0);
                    break;
                }
            }
        } catch (final Exception ex) {
            // Runs if an image fails to load or any drawing call throws.
            FontRenderer.drawText(graphics, "This is splash Screen", 0, SplashCanvas.screenHeight / 2, Graphics.TOP | Graphics.LEFT, 0);
            System.out.println("error in welcome paint " + ex);
        }
    }
}
