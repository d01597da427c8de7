/*
 * A full-screen menu that holds up to ten item labels, keeps a window of visible rows around the
 * selected one, and passes the OK or back command to the single registered listener. showNotify
 * drops references to the splash and content canvases' images, loads this screen's images, and
 * starts or wakes a thread that repaints about every 100 ms. hideNotify parks that thread and
 * drops the images. paint reloads images and reapplies the layout on every frame, so a change of
 * zone.screenId takes effect on the next repaint. Key presses move selectedIndex with wraparound,
 * and adjustScroll then moves topIndex..bottomIndex so the selection stays inside the window.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// ---------------------------------------------------------------------------
// MenuCanvas
//
// Renders the menu screens: main menu (screenId 1), Health Plus (11) and
// Fitness Tips (12). The left soft key / fire triggers the OK command, the
// right soft key the back command; while the exit prompt is showing they
// confirm or cancel leaving the application.
// ---------------------------------------------------------------------------
public final class MenuCanvas extends FullCanvas implements Runnable {

    // ---- Injected collaborators -----------------------------------------
    private CommandListener  cListener;
    /**
     * Shared MIDlet object. It supplies screenId, the soft-key codes and the exitRequested flag,
     * and holds the other canvases whose images showNotify releases.
     */
    private FitnessZone      zone;
    private String           title;
    private Font             menuFont;
    /**
     * Both are fixed by applyLayout to 240 by 320; only menuWidth is read, to centre the icons in
     * paint.
     */
    private int              menuWidth;
    private int              menuHeight;

    // ---- Item model -----------------------------------------------------
    int itemCount = 0;
    /**
     * Package-visible index into items of the highlighted row; keyPressed keeps it in
     * 0..itemCount-1 by modular arithmetic.
     */
    int selectedIndex = 0;
    private String[] items;
    private int topIndex;        // first visible item when scrolling
    private int bottomIndex;     // last  visible item when scrolling
    private int visibleCount;    // number of rows drawn per screen
    /**
     * Each is a single slot filled by addCommand; keyPressed fires one only when a listener is
     * also set.
     */
    private Command okCommand;
    private Command backCommand;

    // ---- Layout configuration (tuned per screen family) -----------------
    private int itemSpacing;
    /**
     * y of the first drawn row; the selected row is placed itemSpacing pixels lower for each
     * visible row above it.
     */
    private int firstItemY;
    /**
     * Set only in screen 1's layout and read only by screen 1's drawing, where it lifts the
     * selected icon above its row.
     */
    private int titleOffsetY;
    private int iconOffsetX;
    /**
     * On screen 1 this is how far left of centre the plain icon sits; on screens 11 and 12 it is
     * the x of the selection bar's centre. applyLayout overwrites the initial 5 for all three
     * screens.
     */
    private byte selectorOffset;
    /**
     * Anchor for the background image, so the image's top-left corner sits at (0, 0).
     */
    int anchorFlags;
    private int spare;

    // ---- Main-menu index remembered when an item is chosen -------------
    int savedIndex = 0;

    // ---- Animation thread and images -----------------------------------
    private Thread     animThread;
    /**
     * Sized to itemCount when loadImages allocates them. Items added after that have no icon slot
     * until releaseImages clears the arrays and the next load resizes them.
     */
    private Image[] menuIcons;
    private Image[] menuSelIcons;
    private Image menuBgImg;
    private Image selectionImage;

    // ---- Constructor ----------------------------------------------------
    public MenuCanvas(final String title, final FitnessZone zone) {
        // Fixed capacity of ten: addItem writes by index, so an eleventh item throws
        // ArrayIndexOutOfBoundsException.
        this.items           = new String[10];
        this.menuFont        = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        this.selectorOffset  = 5;
        this.anchorFlags     = Graphics.TOP | Graphics.LEFT;
        this.title           = title;
        this.zone            = zone;
        this.setFullScreenMode(true);
        // zone must be assigned first, because the layout is chosen from zone.screenId.
        this.applyLayout();
    }

    // ---- Layout ---------------------------------------------------------
    private void applyLayout() {
        // The size is the same on every screen, and only the fields below vary. An unrecognised
        // screenId leaves the previous values in place.
        this.menuWidth  = 240;
        this.menuHeight = 320;
        if (this.zone.screenId == 1) {
            this.itemSpacing   = 38;
            this.firstItemY    = 82;
            this.titleOffsetY  = 15;
            // With menuWidth 240, the plain icon is centred at x 120 - 30 = 90 and the selected
            // icon at x 120 + 88 = 208.
            this.iconOffsetX   = 88;
            this.selectorOffset= 30;
            this.visibleCount  = 6;
        } else if (this.zone.screenId == 11) {
            this.itemSpacing   = 13;
            this.firstItemY    = 128;
            // The selection bar is centred at x 45, and rows step 13 pixels from y 128: 128, 141,
            // 154 and so on.
            this.selectorOffset= 45;
            this.visibleCount  = 6;
        } else if (this.zone.screenId == 12) {
            this.itemSpacing   = 13;
            this.firstItemY    = 138;
            this.selectorOffset= 42;
            this.visibleCount  = 6;
        }
    }

    // ---- Scroll logic ---------------------------------------------------
    // Keeps topIndex/bottomIndex consistent with visibleCount so the selection
    // is always on screen.
    private void adjustScroll() {
        // Example with visibleCount 6 and a window of 0..5: selecting 8 gives bottomIndex 8 and
        // topIndex 3, and wrapping back to 0 gives a window of 0..5 again.
        if (this.selectedIndex < this.topIndex) {
            this.topIndex    = this.selectedIndex;
            this.bottomIndex = this.topIndex + this.visibleCount - 1;
        } else if (this.selectedIndex > this.bottomIndex) {
            this.bottomIndex = this.selectedIndex;
            this.topIndex    = this.bottomIndex - this.visibleCount + 1;
        } else if (this.bottomIndex - this.topIndex < this.visibleCount - 1) {
            // The selection is inside a window narrower than visibleCount, so the window widens
            // upward by one row per call.
            --this.topIndex;
        }
        // These clamps run after the moves above, so a window never extends past the list. An
        // empty list ends with bottomIndex -1 and topIndex 0, and paint then draws no rows.
        if (this.bottomIndex >= this.itemCount) this.bottomIndex = this.itemCount - 1;
        if (this.topIndex < 0) this.topIndex = 0;
    }

    // ---- Lifecycle ------------------------------------------------------
    public final void showNotify() {
        this.setFullScreenMode(true);
        // The splash run loop continues only while the current thread equals this field, so
        // clearing it ends the splash thread on its next pass.
        if (this.zone.splashScreen.animThread != null) this.zone.splashScreen.animThread = null;
        // Releasing the other canvases' images first means they are not held at the same time as
        // this screen's images.
        this.zone.splashScreen.releaseImages();
        this.zone.contentCanvas.releaseImages();
        System.out.println("in shownotify menu 1111111111111 ");
        this.loadImages();
        // Set before the thread starts or is woken, so run() goes straight into its repaint loop.
        this.animVisibleMode = true;
        if (this.animThread == null) {
            this.animThread = new Thread(this);
            this.animThread.start();
        } else {
            // Wakes the existing thread from its wait; notify must be called while holding this
            // object's monitor.
            synchronized (this) { this.notify(); }
        }
    }

    /**
     * True between showNotify and hideNotify. run() reads it to choose between repainting on a
     * timer and waiting without a timeout.
     */
    private boolean animVisibleMode;

    public final void hideNotify() {
        // Cleared first, so once run() finishes its current timed wait it blocks in wait() until
        // showNotify notifies it.
        this.animVisibleMode = false;
        this.releaseImages();
        System.out.println("in hidenotify main aaya=====");
    }

    // ---- Image I/O ------------------------------------------------------
    private void loadImages() {
        try {
            // On screen 1 the background and selection images are dropped and the background is
            // reloaded on each call. The icon arrays are filled only in empty slots.
            if (this.zone.screenId == 1) {
                this.menuBgImg = null;
                this.selectionImage = null;
                System.gc();
                if (this.menuBgImg == null) this.menuBgImg = Image.createImage("/menu/manu-back.jpg");
                if (this.menuIcons == null) this.menuIcons = new Image[this.itemCount];
                // Icons are looked up by item index: /menu/0.png, /menu/1.png and so on, with
                // /menu/sel0.png and so on for the selected form.
                for (int i = 0; i < this.menuIcons.length; ++i)      if (this.menuIcons[i] == null)      this.menuIcons[i]      = Image.createImage("/menu/" + i + ".png");
                if (this.menuSelIcons == null) this.menuSelIcons = new Image[this.itemCount];
                for (int i = 0; i < this.menuSelIcons.length; ++i) if (this.menuSelIcons[i] == null) this.menuSelIcons[i] = Image.createImage("/menu/sel" + i + ".png");
            } else if (this.zone.screenId == 11) {
                // Screens 11 and 12 reload the background on each call but keep selectionImage
                // once it is loaded. Clearing menuIcons makes screen 1 rebuild that array at the
                // size of the current itemCount.
                this.menuBgImg = null; this.menuIcons = null; System.gc();
                if (this.menuBgImg == null)  this.menuBgImg  = Image.createImage("/healthplus/Health-Plus.jpg");
                if (this.selectionImage == null) this.selectionImage = Image.createImage("/selection.png");
            } else if (this.zone.screenId == 12) {
                this.menuBgImg = null; this.menuIcons = null; System.gc();
                if (this.menuBgImg == null)  this.menuBgImg  = Image.createImage("/fitnessTips/Fitness-Tips.jpg");
                if (this.selectionImage == null) this.selectionImage = Image.createImage("/selection.png");
            }
        } catch (Exception ex) {}
    }

    /**
     * Public so other canvases can call it from their own showNotify.
     */
    public final void releaseImages() {
        if (this.menuBgImg != null) { this.menuBgImg = null; }
        this.menuIcons = null; this.menuSelIcons = null; this.selectionImage = null; System.gc();
    }

    // ---- Animation thread ----------------------------------------------
    public final void run() {
        // Loops for as long as this thread is still animThread.
        while (Thread.currentThread() == this.animThread) {
            try {
                if (this.animVisibleMode) {
                    this.repaint();
                    // The timed wait gives about ten repaints a second, and a notify from
                    // showNotify can end it early.
                    synchronized (this) { this.wait(100L); }
                    continue;
                }
                // Hidden: sleep until showNotify() wakes the thread.
                synchronized (this) { if (!this.animVisibleMode) this.wait(); }
            } catch (Exception ex3) {}
        }
    }

    // ---- Paint ----------------------------------------------------------
    public final void paint(final Graphics graphics) {
        try {
            // Called on every frame, so the background and layout always match the current
            // screenId, even without a new showNotify.
            this.loadImages();
            this.applyLayout();
            graphics.setFont(this.menuFont);
            // Only the selected row is drawn. n counts the visible rows above it, so the selected
            // row lands at firstItemY + (selectedIndex - topIndex) * itemSpacing. On screen 1 with
            // topIndex 3 and selectedIndex 5 that is 82 + 2 * 38 = 158.
            int n = 0;

            if (this.menuBgImg != null) graphics.drawImage(this.menuBgImg, 0, 0, this.anchorFlags);
            // "Are you sure to Exit" modal overlay
            if (this.zone.exitRequested) {
                // The exit prompt is drawn over the background at y 56, and returning here leaves
                // out the menu rows.
                graphics.drawImage(Image.createImage("/Exit.jpg"), 0, 56, 0);
                return;
            }
            graphics.setColor(0, 0, 0);
            for (int i = this.topIndex; i <= this.bottomIndex; ++i) {
                if (this.selectedIndex == i) {
                    if (this.zone.screenId == 1) {
                        graphics.setColor(255, 242, 0);
                        // The plain icon is centred at (90, row y) and the sel icon at (208, row y
                        // - 15). For the first visible row these points are (90, 82) and (208,
                        // 67).
                        graphics.drawImage(this.menuIcons[i], this.menuWidth / 2 - this.selectorOffset, this.firstItemY + n * this.itemSpacing, Graphics.HCENTER | Graphics.TOP);
                        graphics.drawImage(this.menuSelIcons[i], this.menuWidth / 2 + this.iconOffsetX, this.firstItemY + n * this.itemSpacing - this.titleOffsetY, Graphics.HCENTER | Graphics.TOP);
                    } else if (this.zone.screenId == 11 || this.zone.screenId == 12) {
                        // The shared selection bar is centred at x selectorOffset on the selected
                        // row.
                        graphics.drawImage(this.selectionImage, this.selectorOffset, this.firstItemY + n * this.itemSpacing, Graphics.HCENTER | Graphics.TOP);
                    }
                } else {
                    ++n;
                }
            }
            graphics.setColor(0, 0, 0);
        } catch (Exception ex) {
            // Any exception, such as an index beyond the loaded icon arrays, ends this frame's
            // drawing; the next repaint tries again.
            System.out.println("ex in paint MENU  " + ex);
        }
    }

    // ---- Command wiring -------------------------------------------------
    public final void removeCommand(final Command c) {
        // Compared by reference. A command that is in neither slot is ignored.
        if (c == this.okCommand) { this.okCommand = null; return; }
        if (c == this.backCommand) this.backCommand = null;
    }

    /**
     * BACK, CANCEL and EXIT fill the back slot, and every other type fills the OK
     * slot. Each slot holds one command, so a later add replaces the earlier one.
     */
    public final void addCommand(final Command c) {
        final int commandType = c.getCommandType();
        if (commandType == Command.BACK || commandType == Command.CANCEL || commandType == Command.EXIT) {
            this.backCommand = c;
            return;
        }
        this.okCommand = c;
    }

    /**
     * Only one listener is held, and keyPressed calls it with this canvas as the displayable.
     */
    public final void setCommandListener(final CommandListener cl) { this.cListener = cl; }

    public final void addItem(final String s) {
        this.items[this.itemCount] = s;
        ++this.itemCount;
        // Widens the window by one row while it is shorter than visibleCount. With visibleCount 6,
        // the window is 0..5 after six adds, and a seventh add leaves it unchanged.
        if (this.bottomIndex - this.topIndex < this.visibleCount - 1 && this.bottomIndex < this.itemCount - 1) {
            ++this.bottomIndex;
        }
    }

    public final void setTitle(final String title) { this.title = title; }

    public final void removeItem(final int n) {
        if (this.itemCount <= 0) return;
        // Shifts every entry down one place, which drops items[0], and then nulls the freed last
        // slot.
        for (int i = 0; i < this.itemCount - 1; ++i) this.items[i] = this.items[i + 1];
        this.items[this.itemCount - 1] = null;
        --this.itemCount;
        // Clamps the window to the shorter list before repainting.
        this.adjustScroll();
        this.repaint();
    }

    // ---- Key input ------------------------------------------------------
    public final void keyPressed(final int keyCode) {
        // OK is the left soft key, the FIRE game action, or the raw codes -21 and 21. Back is
        // the right soft key or -22 and 22. While the exit prompt shows, OK leaves the application
        // and back only dismisses the prompt.
        if (keyCode != this.zone.leftKeyCode && this.getGameAction(keyCode) != Canvas.FIRE
                && keyCode != -21 && keyCode != 21) {
            if (keyCode == this.zone.rightKeyCode || keyCode == -22 || keyCode == 22) {
                if (this.zone.exitRequested) {
                    this.zone.exitRequested = false;
                } else if (this.backCommand != null && this.cListener != null) {
                    this.cListener.commandAction(this.backCommand, this);
                }
                // Repaints so a dismissed exit prompt disappears at once.
                this.repaint();
            }
        } else if (this.zone.exitRequested) {
            this.zone.destroyApp(true);
        } else if (this.okCommand != null && this.cListener != null) {
            if (this.zone.screenId == 1) {
                // On the main menu the chosen index is stored before the listener runs, so
                // savedIndex is already set when the handler reads it.
                savedIndex = selectedIndex;
                System.out.println("in menu key mainmenuIndex == " + savedIndex + "  " + selectedIndex);
            }
            this.cListener.commandAction(this.okCommand, this);
        }
        // Runs for every key, including the command keys handled above.
        final int gameAction = this.getGameAction(keyCode);
        switch (gameAction) {
            case Canvas.UP: {
                if (this.itemCount > 0) {
                    // Adding itemCount before the second modulo keeps the result non-negative,
                    // because Java's % takes the sign of the dividend. From 0 with 7 items: (-1 %
                    // 7 + 7) % 7 = 6, the last item.
                    this.selectedIndex = ((this.selectedIndex - 1) % this.itemCount + this.itemCount) % this.itemCount;
                    this.adjustScroll();
                    this.repaint();
                    break;
                }
                break;
            }
            case Canvas.DOWN:
                if (this.itemCount > 0) {
                    // Wraps from the last item to 0.
                    this.selectedIndex = (this.selectedIndex + 1) % this.itemCount;
                    this.adjustScroll();
                    this.repaint();
                    break;
                }
                break;
        }

    }
}
