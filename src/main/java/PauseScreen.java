/*
 * A full-screen canvas that paints a solid light-blue screen and waits for the right soft key.
 * That key sets zone.param.hintsOn and marks a resume as pending. Its thread repaints every 200 ms
 * while the canvas is shown and hintsOn is false. When a resume is pending, the thread saves the
 * settings, calls zone.resumeMidlet, and blocks until showNotify notifies it again. showNotify
 * also drops the content and menu canvases' images, and hideNotify stops sounds 1 to 5.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class PauseScreen extends FullCanvas implements Runnable
{
    private FitnessZone zone;
    private int screenWidth;
    private int screenHeight;
    private boolean active;
    /**
     * Marked volatile because keyPressed sets it on the event thread and run() reads it on this
     * canvas's own thread.
     */
    private volatile boolean pendingResume;
    private Thread thread;
    private Font font;
    
    public PauseScreen(final FitnessZone zone) {
        this.zone = zone;
        this.font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        this.screenWidth = SplashCanvas.screenWidth;
        this.screenHeight = SplashCanvas.screenHeight;
        new GameFramework();
        this.setFullScreenMode(true);
        if (this.thread == null) {
            this.thread = new Thread(this);
            this.thread.start();
        }
    }
    
    public final void requestResume() {
        // Has an effect only while hintsOn is false; after the first press it is true, so later
        // presses do nothing until hintsOn is false again.
        if (!this.zone.param.hintsOn) {
            this.pendingResume = true;
            this.zone.param.hintsOn = true;
        }
    }
    
    public final void run() {
        final Thread thread = Thread.currentThread();
        while (thread == this.thread) {
            try {
                // Leaves the repaint loop as soon as hintsOn becomes true or the canvas is hidden.
                while (!this.zone.param.hintsOn && this.active) {
                    this.repaint();
                    synchronized (this) { this.wait(200L); }
                }
                // The settings are saved before resumeMidlet runs, so the new hintsOn value is
                // already stored when control passes back.
                if (this.pendingResume) {
                    this.zone.param.saveSettings();
                    this.zone.resumeMidlet();
                    this.pendingResume = false;
                    // Sleep until showNotify() wakes the thread again.
                    try { synchronized (this) { this.wait(); } } catch (final Exception ex2) {}
                }
            }
            catch (final Exception ex) {
                System.out.println("In Run :::::::::::::::::::::::::::::::::::::" + ex);
            }
        }
    }
    
    public final void paint(final Graphics graphics) {
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
        try {
            graphics.setFont(this.font);
            graphics.setColor(185, 232, 252);
            graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
        }
        catch (final Exception ex) {
            System.out.println("Error in paint :::::::::::::::::::::::::::::: " + ex);
        }
    }
    
    public final void keyReleased(final int keyCode) {
        this.getGameAction(keyCode);
    }
    
    public final void keyPressed(final int keyCode) {
        this.getGameAction(keyCode);
        if (keyCode == this.zone.rightKeyCode) {
            this.requestResume();
        }
    }
    
    public final void showNotify() {
        this.setFullScreenMode(true);
        this.zone.contentCanvas.releaseImages();
        this.zone.menu.releaseImages();
        System.out.println("in gameshownotify main aaya==== ");
        if (this.thread == null) {
            this.thread = new Thread(this);
            this.thread.start();
        }
        else {
            synchronized (this) {
                this.notify();
            }
        }
        this.active = true;
    }
    
    public final void hideNotify() {
        this.active = false;
        System.gc();
        // Stops sound ids 1 through 5 whenever the canvas leaves the screen.
        for (byte b = 1; b < 6; ++b) {
            this.zone.stopSound(b);
        }
    }
}
