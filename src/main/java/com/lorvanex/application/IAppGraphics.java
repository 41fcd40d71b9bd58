/*
 * Declares the drawing surface a GUI renders through: size queries, font selection and text
 * metrics, line, rectangle, oval and pixel primitives, sub-image capture, and clearing. Background
 * and draw colors each come in an int form and a Color-object form. The setters for font, draw
 * color and XOR or paint mode imply state held by the implementation that later draw calls use,
 * alongside auto-flush and buffer-modified flags.
 */
package com.lorvanex.application;

import com.lorvanex.j2se.Color;
import com.lorvanex.j2se.Font;
import com.lorvanex.j2se.Image;

/**
 * The <b>Application Interface</b> for implementing graphics in a GUI.
 */
public interface IAppGraphics {

    public abstract boolean drawImage(Image img, int x, int y);

    public abstract int getHeight();

    public abstract int getWidth();

    public abstract Font getCircuit4Font();

    public abstract int getWidthPixels(String s);

    public abstract int getFontHeightPxls();

    public abstract void setFont(Font f);

    public abstract int getBackgroundColor();

    public abstract void setBackgroundColor(int c);

    public abstract void drawString(String s, int x, int y, int fontSize);

    public abstract void drawString(String s, int x, int y);

    public abstract void drawStringLBC(String s, int x, int y);

    public abstract void drawRect(int x, int y, int xLength, int yLength);

    public abstract void drawOval(int x, int y, int xLength, int yLength);

    public abstract void fillRect(int x, int y, int xLength, int yLength);

    public abstract Color getBackgroundColorObject();

    public abstract void setBackgroundColorObject(Color colorToSet);

    public abstract int getDrawColor();

    public abstract void setDrawColor(int color);

    public abstract Color getDrawColorObject();

    public abstract void setDrawColorObject(Color color);

    public abstract void clearGraphics();

    public abstract Image getSubImage(int x0, int y0, int width, int height);

    public abstract boolean isAutoFlushGraphics();

    public abstract void setAutoFlushGraphics(boolean autoFlushGraphics);

    /**
     * setXORMode and setXORModeColorObject pair with setPaintMode, which switches drawing back out
     * of XOR mode.
     */
    public abstract void setXORMode(int colorXOR);

    public abstract void setXORModeColorObject(Color colorXOR);

    public abstract void setPaintMode();

    public abstract void clearInvisible(int x0, int y0, int xLength, int yLength);

    public abstract void clearInvisible();

    public abstract void xorRect(int x0, int y0, int xLength, int yLength, int color, int state);

    public abstract void drawPixel(int x, int y);

    public abstract void clearRect(int x, int y, int xLength, int yLength);

    public abstract void drawLine(int x0, int y0, int x1, int y1);

    /**
     * Together with setBufferModified, lets callers track whether the buffer has changed.
     */
    public abstract boolean isBufferModified();

    public abstract void setBufferModified(boolean bufferModifiedSet);
}
