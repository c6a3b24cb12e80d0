/*
 * Runs a full-screen activity whose one view shows a 640x960 frame buffer that AndroidGraphics
 * draws into, with the audio, file and input objects the screens reach through the getters. The
 * current screen receives the activity's resume and pause, is disposed once the activity finishes,
 * and handles the back key; setScreen swaps screens in a fixed order.
 */
package org.dravatix.framework.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import org.dravatix.framework.Audio;
import org.dravatix.framework.FileIO;
import org.dravatix.framework.Game;
import org.dravatix.framework.Graphics;
import org.dravatix.framework.Input;
import org.dravatix.framework.Screen;

/**
 * Full screen activity that draws every screen into a 640x960 frame buffer and passes the
 * lifecycle and the back key on to the current screen.
 */
public abstract class AndroidGame extends Activity implements Game {
	Graphics graphics;
	Audio audio;
	Input input;
	FileIO fileIO;
	Screen screen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		Bitmap frameBuffer = Bitmap.createBitmap(640, 960, Config.RGB_565);
		AndroidRenderView renderView = new AndroidRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		fileIO = new AndroidFileIO(this);
		audio = new AndroidAudio(this);
		// Input is made after the render view because it installs its listeners on that view, and
		// it scales touches to the frame buffer's size.
		input = new AndroidInput(renderView, frameBuffer.getWidth(), frameBuffer.getHeight());
		screen = getStartScreen();
		setContentView(renderView);
	}

	@Override
	public void onResume() {
		super.onResume();
		screen.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		screen.pause();
		if (isFinishing())
			screen.dispose();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			screen.back();
			// Consumed, so the activity does not finish by itself on back; the screen decides what
			// back does.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public Input getInput() {
		return input;
	}

	public FileIO getFileIO() {
		return fileIO;
	}

	public Graphics getGraphics() {
		return graphics;
	}

	public Audio getAudio() {
		return audio;
	}

	public void setScreen(Screen screen) {
		if (screen == null)
			throw new IllegalArgumentException("Screen must not be null");

		// The old screen is paused and disposed before the new one resumes and runs one update
		// with zero time, and only then does the new one become current.
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		screen.update(0);
		this.screen = screen;
	}

	public Screen getCurrentScreen() {
		return screen;
	}
}
