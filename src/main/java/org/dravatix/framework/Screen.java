package org.dravatix.framework;

import org.dravatix.screed.Assets;
import org.dravatix.screed.Settings;

/**
 * Base for every screen; subclasses must handle update, present, lifecycle and the back key.
 */
public abstract class Screen {

	protected final Game game;
	public Music music;

	public Screen(Game game) {
		this.game = game;
	}

	public abstract void update(float deltaTime);

	public abstract void present(float deltaTime);

	public abstract void dispose();

	public abstract void pause();

	public abstract void resume();
	
	public abstract void back();

	// Returns true if the TouchEvent is within the given bounding box
	public static boolean inBounds(Input.TouchEvent event, int x, int y, int width, int height) {
		// Edges are exclusive, so a touch on the first or last pixel row or column counts as
		// outside.
		return event.x > x && event.x < x + width - 1 && 
			   event.y > y && event.y < y + height - 1; 
	}
	
	// Plays a sound if sound is on
	public void playSound(Sound sound, float volume) {
		if (Settings.soundEnabled) {
			sound.play(volume);
		}
	}
	
	// Pauses or resumes a music object
	// Continues to check for change in settings if music is off
	public void checkMusic(Music music){
		if(!Settings.musicEnabled){
			// Pausing while music is off lets a later call resume from the same place once it is
			// turned back on.
			music.pause();
		} else {
			if (!music.isPlaying()) {
				music.play();
			}
		}
	}
	
	// Draws a large number/clock starting at x,y
	public static void drawBigNumber(Graphics g, String line, int x, int y) {
		int len = line.length();
		for(int i = 0; i < len; i++) {
			char character = line.charAt(i);
			if(character == ':') {
				// The colon occupies the strip from 635 with 30 pixels of width and advances 30.
				g.drawPixmap(Assets.bigNumbers, x, y, 635, 0, 30, 64);
				x += 30;
			} else {
				// Digits sit 64 pixels apart in the strip, so '3' reads from 192; any other
				// character gives an offset outside the digits.
				g.drawPixmap(Assets.bigNumbers, x, y, (character - '0') * 64, 0, 60, 64);
				// The advance of 50 is narrower than the 60 pixel glyph, so neighbouring digits
				// overlap slightly.
				x += 50;
			}
		}
	}

	// Draws a small number/clock starting at x,y
	public static void drawSmallNumber(Graphics g, String line, int x, int y) {
		int len = line.length();
		for(int i = 0; i < len; i++) {
			char character = line.charAt(i);
			if(character == ':') {
				g.drawPixmap(Assets.smallNumbers, x, y, 480, 0, 15, 48);
				x += 15;
			} else if(character == '+') {
				g.drawPixmap(Assets.smallNumbers, x, y, 510, 0, 35, 48);
				x += 30;
			} else if(character == '/') {
				g.drawPixmap(Assets.smallNumbers, x, y, 570, 0, 30, 48);
				x += 25;
			} else {
				// Digits sit 48 pixels apart, so '5' reads from 240; only digits and ':', '+' and
				// '/' map to glyphs.
				g.drawPixmap(Assets.smallNumbers, x, y, (character - '0') * 48, 0, 40, 48);
				x += 38;
			}
		}
	}
}
