/*
 * Shows the how-to image in place of the screen it came from and keeps that screen's music going.
 * AndroidGame.setScreen pauses the menu before it resumes the tutorial, so resume restarts
 * previous's music, and pause stops it again before previous resumes. The button turns the
 * tutorial off, saves the settings and returns to previous.
 */
package org.dravatix.screed;

import java.util.List;

import org.dravatix.framework.Game;
import org.dravatix.framework.Graphics;
import org.dravatix.framework.Input.TouchEvent;
import org.dravatix.framework.Screen;

/**
 * Shows how to play; its button turns the tutorial off for later games and returns to previous.
 */
public class TutorialScreen extends Screen {
	Screen previous;

	public TutorialScreen(Game game, Screen previous) {
		super(game);
		this.previous = previous;
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == TouchEvent.TOUCH_UP) {
				// The button is 200 wide and 60 tall at 220,850, and only a release inside it
				// counts.
				if (inBounds(event, 220, 850, 200, 60)) {
					playSound(Assets.click, 0.75f);
					Settings.tutorialEnabled = false;
					Settings.save(game.getFileIO());
					back();
					return;
				}
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		g.drawPixmap(Assets.howto, 0, 0);
	}

	@Override
	public void pause() {
		try {
			previous.music.pause();
		} catch (Exception e) {
		}
	}

	@Override
	public void resume() {
		if (Settings.musicEnabled) {
			try {
				previous.music.play();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void dispose() {

	}

	@Override
	public void back() {
		game.setScreen(previous);
	}

}
