package org.dravatix.screed;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The Android host's part, for the start and the tests: launches ScreedGame, draws its window
 * frame after frame on the Android clock, and delivers touches (in the game's 640x960
 * coordinates) and keys.
 */
public class Host {
	public final ActivityController<ScreedGame> controller;
	public final ScreedGame game;
	final View view;
	Bitmap window;
	long downTime;

	public Host() {
		// A phone's decoder knows every sound file; Robolectric's player knows the media it is told.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// The whole lifecycle up to visible, so the view has a size before touches are scaled to
		// it.
		controller = Robolectric.buildActivity(ScreedGame.class).create().start().resume().visible();
		game = controller.get();
		// The render view, the only child set by setContentView.
		view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		frame();
	}

	/** Moves the clock on by one frame of 16 ms and draws the window. */
	public void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		View decor = game.getWindow().getDecorView();
		// Made once at the size of the first frame's decor and then reused.
		if (window == null)
			window = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(window));
	}

	public void frames(float seconds) {
		// 0.5 seconds gives 32 frames, since i runs while below 31.25.
		for (int i = 0; i < seconds * 1000 / 16; i++)
			frame();
	}

	/** Delivers one touch to the game's view and draws a frame, so each event has its own. */
	public void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// The moves and the up that follow reuse this down time, as one gesture.
		if (action == MotionEvent.ACTION_DOWN)
			downTime = now;
		MotionEvent event = MotionEvent.obtain(downTime, now, action,
				x * view.getWidth() / 640f, y * view.getHeight() / 960f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		frame();
	}

	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// The up lands on the same point, so a screen that acts on TOUCH_UP sees the tap inside
		// its button.
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Drags from x,y by dx,dy in the given number of moves. */
	public void drag(int x, int y, int dx, int dy, int moves) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= moves; i++)
			touch(MotionEvent.ACTION_MOVE, x + dx * i / moves, y + dy * i / moves);
		touch(MotionEvent.ACTION_UP, x + dx, y + dy);
	}

	public void back() {
		// Sent through the activity so it reaches onKeyDown. The up is sent as well to complete
		// the key.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}

	public void savePng(String file) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			window.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
