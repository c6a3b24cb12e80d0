/*
 * Declares a loaded image that reports its size and format and can be disposed.
 */
package org.dravatix.framework;

public interface Pixmap {

	public int getWidth();

	public int getHeight();

	public Graphics.PixmapFormat getFormat();

	public void dispose();

}
