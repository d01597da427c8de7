/*
 * Shows one full-screen content page for the owning FitnessZone's current screen id. showNotify
 * loads the single image or image series for owner.screenId, and paint draws currentImage (or
 * black). keyPressed pages through a series or fires the stored primary command. A background
 * thread repaints every 200 ms while the canvas is shown and blocks in wait() while it is hidden;
 * showNotify and hideNotify steer it through the running flag and notify(). Commands are kept in
 * two fields rather than passed to Canvas, so only keyPressed interprets the soft keys.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ContentCanvas extends Canvas implements Runnable {

	/**
	 * Text for the scrolling list; paint indexes it from scrollOffset, and visibleEnd keeps the
	 * index where the last paint stopped, which keyPressed checks before scrolling down.
	 */
	private String[] lines = new String[5];
	private int scrollOffset, visibleEnd;
	private int screenHeight, screenWidth;
	private Thread animThread;
	private boolean running;
	private int paintIndex, paintY;
	private Command primaryCommand, secondaryCommand;
	private CommandListener commandListener;
	private Image currentImage;
	/**
	 * Static, so each arrow image is loaded at most once per run and shared by every instance;
	 * showNotify creates each one only while it is null.
	 */
	private static Image upArrowImage, downArrowImage;

	private int lineSpacing, textX, startY, bottomMargin;
	int centerX, rightX;
	private FitnessZone owner;
	private Font font;
	/**
	 * images holds the series for screens 110 to 114 and 120, and cookingImages the series for
	 * screen 13; imageIndex picks the page and imageCount bounds it, both kept as bytes.
	 */
	private Image[] images,cookingImages;
	private byte imageIndex = 0;
	private byte imageCount = 0;

	/**
	 * Layout assumes a fixed 240x320 screen instead of querying the canvas: bottomMargin =
	 * 240*25/100 = 60, centerX = 120 and rightX = 320 - 35 = 285. lineSpacing uses FontRenderer's
	 * height plus 4, so FontRenderer.loadFont must run first; FitnessZone.constructorMainApp calls
	 * it before creating this canvas.
	 */
	public ContentCanvas(FitnessZone midlet) {
		setFullScreenMode(true);
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_SMALL);
		owner = midlet;
		screenWidth = 240;
		screenHeight = 320;
		textX = 35;
		startY = 50;
		bottomMargin = screenWidth * 25 / 100;
		lineSpacing = FontRenderer.getFontHeight() + 4;
		centerX = screenWidth / 2;
		rightX = screenHeight - textX;
	}

	/**
	 * The loop ends once animThread no longer refers to the executing thread. While running, it
	 * repaints and then sleeps up to 200 ms. Otherwise it rechecks running inside the lock before
	 * waiting, so a showNotify that set the flag just before cannot be missed. Exceptions,
	 * interruption included, are swallowed and the loop continues.
	 */
	public final void run() {
		while (Thread.currentThread() == animThread) {
			try {
				if (running) {
					repaint();
					synchronized (this) {
						wait(200);
					}
				} else {
					synchronized (this) {
						if (!running) wait();
					}
				}
			} catch (Exception e) {
			}
		}
	}

	public final void paint(Graphics gc) {
		try {
			gc.setFont(font);
			paintY = 1;
			paintIndex = 0;
			if (currentImage != null) {
				// Anchor flags come from owner.menu, so the menu canvas must exist before the
				// first paint.
				gc.drawImage(currentImage, 0, 0, owner.menu.anchorFlags);
			} else {
				gc.setColor(0x000000);
				gc.fillRect(0, 0, screenWidth, screenHeight);
			}
			// On screen id 12 only the stored score is drawn, centred at (120, 160), and the text
			// loop is skipped.
			if (owner.screenId == 12) {
				FontRenderer.drawText(gc,  owner.param.score+"", screenWidth/2, screenHeight/2, Graphics.TOP | Graphics.HCENTER, 0);
				return;
			}
			paintY = startY;
			paintIndex = scrollOffset;

			// Lines are drawn from scrollOffset downward at y 50, then 50 plus lineSpacing, and so
			// on, only while paintIndex is negative and the next step stays above 320 - 60 = 260.
			while (paintIndex < 0
					&& paintY + lineSpacing < screenHeight - bottomMargin) {
				FontRenderer.drawText(gc, lines[paintIndex], textX, paintY, Graphics.TOP | Graphics.LEFT, 0);
				paintY += lineSpacing;
				paintIndex++;
			}
			visibleEnd = paintIndex;
		} catch (Exception e) {
			System.out.println("ex in FORM paint      " + e);
			Alert a = new Alert("In Form Paint:", "" + e, null, null);
			a.setTimeout(Alert.FOREVER);
			owner.display.setCurrent(a);
		}
	}

	/**
	 * Clears only the slot that holds that exact command; an unknown command is ignored.
	 */
	public final void removeCommand(Command cmd) {
		if (cmd == primaryCommand) {
			primaryCommand = null;
		} else if (cmd == secondaryCommand) {
			secondaryCommand = null;
		}
	}

	/**
	 * BACK, CANCEL and EXIT commands fill the secondary slot and all other types fill the primary
	 * one; a later command of the same kind replaces the earlier one. FitnessZone adds an OK-type
	 * command, so it lands in primaryCommand.
	 */
	public final void addCommand(Command cmd) {
		final int type = cmd.getCommandType();
		if (type == Command.BACK || type == Command.CANCEL
				|| type == Command.EXIT) {
			secondaryCommand = cmd;
		} else {
			primaryCommand = cmd;
		}
	}

	public final void setCommandListener(CommandListener l) {
		commandListener = l;
	}

	public final void keyPressed(int keyCode) {

		// Up never takes scrollOffset below 0, and down only advances while visibleEnd is
		// negative. The paging branches below act only on ids 110 to 114, 120 and 13.
		if (getGameAction(keyCode) == Canvas.DOWN) {
			if (0 > visibleEnd) {
				scrollOffset++;
			}
		} else if (getGameAction(keyCode) == Canvas.UP) {
			if (scrollOffset > 0) {
				scrollOffset--;
			}
		}
		
		// right keys step back a page, or fire the primary command on the first page
		if (keyCode == owner.rightKeyCode || keyCode == -22
				|| keyCode == 22) {
			if ((owner.screenId == 110
					|| owner.screenId == 111
					|| owner.screenId == 112
					|| owner.screenId == 113
					|| owner.screenId == 114
					|| owner.screenId == 120
					|| owner.screenId == 13)
					&& imageIndex > 0) {
				// Example: on screen 120 at imageIndex 2, one right-key press shows images[1]; at
				// index 0 the press falls through to the primary command instead.
				imageIndex--;
				if (owner.screenId == 110
						|| owner.screenId == 111
						|| owner.screenId == 112
						|| owner.screenId == 113
						|| owner.screenId == 114
						|| owner.screenId == 120) {
					currentImage = images[imageIndex];
				} else if (owner.screenId == 13) {
					currentImage = cookingImages[imageIndex];
				}
			} else {
				// Fires only when both the command and the listener are set; in FitnessZone this
				// is the OK command, which returns to the parent screen.
				if (primaryCommand != null && commandListener != null) {
					commandListener.commandAction(primaryCommand, this);
				}
			}
		}		
		// left keys and fire step forward a page
		else if (keyCode == owner.leftKeyCode
				|| getGameAction(keyCode) == Canvas.FIRE || keyCode == -21
				|| keyCode == 21
				) {
			if ((owner.screenId == 110
					|| owner.screenId == 111
					|| owner.screenId == 112
					|| owner.screenId == 113
					|| owner.screenId == 114
					|| owner.screenId == 120
					|| owner.screenId == 13)
					&& imageIndex < (imageCount - 1)) {
				// Forward paging stops at imageCount - 1, index 2 of a three-page series; further
				// presses only repaint.
				imageIndex++;
				if (owner.screenId == 110
						|| owner.screenId == 111
						|| owner.screenId == 112
						|| owner.screenId == 113
						|| owner.screenId == 114
						|| owner.screenId == 120) {
					currentImage = images[imageIndex];
				} else if (owner.screenId == 13) {
					currentImage = cookingImages[imageIndex];
				}
			}
		}
		repaint();
	}



	/**
	 * Runs each time the canvas becomes visible: it picks the images for owner.screenId, then
	 * wakes or starts the repaint thread.
	 */
	public final void showNotify() {

		try {
			setFullScreenMode(true);

			// Both arrays are dropped first, so each visit reloads the series from resources and
			// the null checks in the loops below always find empty slots.
			images = null;
			cookingImages = null;
			try {
				if (upArrowImage == null) {
					upArrowImage = Image.createImage("/upArrow.png");
				}
				if (downArrowImage == null) {
					downArrowImage = Image.createImage("/downArrow.png");
				}

				// Example: for screen 111 the loop loads /healthplus/Obesity1.png and Obesity2.png
				// and sets imageCount to 2. imageIndex is not reset here, so the page shown
				// follows the last index set; releaseImages puts it back to 0.
				if (owner.screenId == 110) {
					images = new Image[2];
					imageCount = (byte) images.length;
					for (int i = 0; i < images.length; i++) {
						if (images[i] == null) {
							images[i] = Image.createImage("/healthplus/"
									+ "BMI-Level" + (i+1) 
									+ ".png");
						}
					}
					currentImage = images[imageIndex];
				} else if (owner.screenId == 111) {
					images = new Image[2];
					imageCount = (byte) images.length;
					for (int i = 0; i < images.length; i++) {
						if (images[i] == null) {
							images[i] = Image.createImage("/healthplus/"
									+ "Obesity" + (i+1) 
									+ ".png");
						}
					}
					currentImage = images[imageIndex];
					
				}  else if (owner.screenId == 112) {
					images = new Image[2];
					imageCount = (byte) images.length;
					for (int i = 0; i < images.length; i++) {
						if (images[i] == null) {
							images[i] = Image.createImage("/healthplus/"
									+ "Diabetes" + (i+1)
									+ ".png");
						}
					}
					currentImage = images[imageIndex];
					
				} else if (owner.screenId == 113) {
					images = new Image[2];
					imageCount = (byte) images.length;
					for (int i = 0; i < images.length; i++) {
						if (images[i] == null) {
							images[i] = Image.createImage("/healthplus/"
									+ "Cholesterol" + (i+1)
									+ ".png");
						}
					}
					currentImage = images[imageIndex];
					
				} else if (owner.screenId == 114) {
					images = new Image[2];
					imageCount = (byte) images.length;
					for (int i = 0; i < images.length; i++) {
						if (images[i] == null) {
							images[i] = Image.createImage("/healthplus/"
									+ "High-Blood-Pressure" + (i+1)
									+ ".png");
						}
					}
					currentImage = images[imageIndex];
	
				} else if (owner.screenId == 120) {
					images = new Image[3];
					imageCount = (byte) images.length;
					for (int i = 0; i < images.length; i++) {

						if (images[i] == null) {
							images[i] = Image.createImage("/fitnessTips/"
								+	 "Weight-LossDiet"	+ (i+1)
									+ ".png");
						}
					}
					currentImage = images[imageIndex];
	
				} else if (owner.screenId == 121) {
					currentImage = Image.createImage("/fitnessTips/"
							+ "Physical-Exercise-.png");
					} else if (owner.screenId == 122) {
					currentImage = Image.createImage("/fitnessTips/"
							+ "Mental-Exercise.png");
					} else if (owner.screenId == 13) {
					cookingImages = new Image[3];
					imageCount = (byte) cookingImages.length;
					for (int i = 0; i < cookingImages.length; i++) {
						if (cookingImages[i] == null) {
							cookingImages[i] = Image.createImage("/"
							+	 "Cooking-Tips" + (i+1)
									+ ".png");
						}
					}
					currentImage = cookingImages[imageIndex];
					} else if (owner.screenId == 14) {
					currentImage = Image.createImage("/"
							+ "Info" 
							+ ".png");
					} else if (owner.screenId == 15) {
					currentImage = Image.createImage("/"
							+ "About-us" 
							+ ".png");
					}
				
			} catch (Exception e) {
				System.out.println("ex in form createimage");
			}

			// running is set before starting or notifying so the woken thread sees it and repaints
			// instead of waiting again.
			running = true;
			if (animThread == null) {
				animThread = new Thread(this);
				animThread.start();
			} else {
				synchronized (this) {
					notify();
				}
			}
			repaint();
		} catch (Exception e) {
			Alert a = new Alert("In Form sh:", "" + e, null, null);
			a.setTimeout(Alert.FOREVER);
			owner.display.setCurrent(a);
		}
	}

	public final void hideNotify() {
		// Clearing running makes the thread block in wait() on its next pass; the thread is not
		// stopped.
		running = false;
	}

	/**
	 * Drops every per-screen image reference and resets paging to the first page before requesting
	 * garbage collection; the static arrow images are kept.
	 */
	public final void releaseImages() 
	{
		images = null;
		cookingImages = null;
		currentImage = null;
		imageIndex = 0;
		System.gc();
	}

}
