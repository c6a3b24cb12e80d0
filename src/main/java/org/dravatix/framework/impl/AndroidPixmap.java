/*
 * Holds a decoded Bitmap with the format AndroidGraphics read back from it.
 * AndroidGraphics.drawPixmap reads the bitmap field directly, and dispose recycles it, so the
 * pixmap must not be drawn afterwards.
 */
package org.dravatix.framework.impl;

import android.graphics.Bitmap;

import org.dravatix.framework.Graphics.PixmapFormat;
import org.dravatix.framework.Pixmap;

/**
 * Pixmap held in a Bitmap.
 */
public class AndroidPixmap implements Pixmap {
	Bitmap bitmap;
	PixmapFormat format;

	public AndroidPixmap(Bitmap bitmap, PixmapFormat format) {
		this.bitmap = bitmap;
		this.format = format;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public PixmapFormat getFormat() {
		return format;
	}

	public void dispose() {
		bitmap.recycle();
	}
}
