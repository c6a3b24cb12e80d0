/*
 * Declares a drawing surface with size queries, clearing, pixel, line and rectangle drawing, and
 * pixmap loading and drawing, with colors passed as plain ints.
 */
package org.dravatix.framework;

public interface Graphics {

	/**
	 * Pixel layouts a caller can ask for when it loads a pixmap.
	 */
	public static enum PixmapFormat {
		ARGB8888, ARGB4444, RGB565
	}

	public int getWidth();

	public int getHeight();

	public void clear(int color);

	public void drawPixel(int x, int y, int color);

	public void drawLine(int startX, int startY, int endX, int endY, int color);

	public void drawRect(int x, int y, int width, int height, int color);

	public Pixmap newPixmap(String filename, PixmapFormat format);

	/**
	 * GameScreen uses the src arguments to cut one region out of a sprite sheet.
	 */
	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight);

	public void drawPixmap(Pixmap pixmap, int x, int y);
}
