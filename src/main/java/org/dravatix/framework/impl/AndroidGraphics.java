/*
 * Draws onto the frame buffer through one Canvas made over it, so each draw shows up in the view's
 * next copy of that bitmap, and decodes asset images into AndroidPixmaps. One Paint and two Rects
 * are reused by every draw call.
 */
package org.dravatix.framework.impl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

import org.dravatix.framework.Graphics;
import org.dravatix.framework.Pixmap;

/**
 * Graphics that draw on the frame buffer through a Canvas and load pixmaps from the assets.
 */
public class AndroidGraphics implements Graphics {
	AssetManager assets;
	Bitmap frameBuffer;
	Canvas canvas;
	Paint paint = new Paint();
	Rect srcRect = new Rect();
	Rect dstRect = new Rect();

	public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.frameBuffer = frameBuffer;
		this.canvas = new Canvas(frameBuffer);
	}

	public Pixmap newPixmap(String fileName, PixmapFormat format) {
		// Any format other than RGB565 and ARGB4444 asks for ARGB_8888.
		Config config = Config.ARGB_8888;
		if (format == PixmapFormat.RGB565)
			config = Config.RGB_565;
		else if (format == PixmapFormat.ARGB4444)
			config = Config.ARGB_4444;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = config;

		Bitmap bitmap = null;
		try (InputStream in = assets.open(fileName)) {
			bitmap = BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
		}
		// A failed open leaves bitmap null, so it ends in the same exception, naming the file, as
		// an image that can't be decoded.
		if (bitmap == null)
			throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");

		// The decoder may not honour inPreferredConfig, so the format is read back from the bitmap
		// actually made.
		if (bitmap.getConfig() == Config.RGB_565)
			format = PixmapFormat.RGB565;
		else if (bitmap.getConfig() == Config.ARGB_4444)
			format = PixmapFormat.ARGB4444;
		else
			format = PixmapFormat.ARGB8888;
		return new AndroidPixmap(bitmap, format);
	}

	public void clear(int color) {
		// Alpha is dropped: for 0xFF336699 the channels are 0x33, 0x66 and 0x99, and the buffer is
		// filled opaque.
		canvas.drawRGB((color & 0xff0000) >> 16, (color & 0xff00) >> 8, (color & 0xff));
	}

	public void drawPixel(int x, int y, int color) {
		paint.setColor(color);
		canvas.drawPoint(x, y, paint);
	}

	public void drawLine(int startX, int startY, int endX, int endY, int color) {
		paint.setColor(color);
		canvas.drawLine(startX, startY, endX, endY, paint);
	}

	public void drawRect(int x, int y, int width, int height, int color) {
		paint.setColor(color);
		// The style stays FILL on the shared paint for later pixel and line draws.
		paint.setStyle(Style.FILL);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
		srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
		// The destination has the source's size, so the image is copied unscaled; 32x32 taken from
		// 64,0 and drawn at 10,20 gives right and bottom edges of 42 and 52.
		dstRect.set(x, y, x + srcWidth, y + srcHeight);
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, srcRect, dstRect, null);
	}

	public void drawPixmap(Pixmap pixmap, int x, int y) {
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x, y, null);
	}

	public int getWidth() {
		return frameBuffer.getWidth();
	}

	public int getHeight() {
		return frameBuffer.getHeight();
	}
}
