package org.dravatix.framework.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

/**
 * View whose every draw runs one frame of the current screen and shows the frame buffer scaled
 * over the whole view, then asks for the next.
 */
public class AndroidRenderView extends View {
	AndroidGame game;
	Bitmap frameBuffer;
	long startTime = SystemClock.uptimeMillis();

	public AndroidRenderView(AndroidGame game, Bitmap frameBuffer) {
		super(game);
		this.game = game;
		this.frameBuffer = frameBuffer;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		long now = SystemClock.uptimeMillis();
		// Seconds since the last draw: 16 ms gives 0.016. The first frame counts from when the
		// view was made.
		float deltaTime = (now - startTime) / 1000.0f;
		startTime = now;

		game.getCurrentScreen().update(deltaTime);
		game.getCurrentScreen().present(deltaTime);

		// The stretch ignores aspect: a 1080x1920 view scales by 1.6875 and 2.0.
		canvas.scale((float) getWidth() / frameBuffer.getWidth(), (float) getHeight() / frameBuffer.getHeight());
		canvas.drawBitmap(frameBuffer, 0, 0, null);
		// Asks for the next draw at once, so frames run on without pause on the UI thread.
		invalidate();
	}
}
