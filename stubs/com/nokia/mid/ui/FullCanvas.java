/*
 * Stand-in for com.nokia.mid.ui.FullCanvas from a phone maker's device UI library, which no
 * registry serves. MenuCanvas and PauseScreen extend it and use only what Canvas already has.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {
}
