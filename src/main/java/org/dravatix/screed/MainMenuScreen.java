package org.dravatix.screed;

import android.app.Activity;

import java.util.List;

import org.dravatix.framework.Game;
import org.dravatix.framework.Graphics;
import org.dravatix.framework.Input.TouchEvent;
import org.dravatix.framework.Screen;

/**
 * Main menu with its own music; it leads to a game (through the tutorial while that is on), the
 * extended options and the high scores.
 */
public class MainMenuScreen extends Screen {

	public MainMenuScreen(Game game) {
		super(game);
		// music is a field of Screen, so TutorialScreen reaches it through previous.music.
		music = game.getAudio().newMusic("sounds/mainMenu.ogg");
		music.setLooping(true);
		if (Settings.musicEnabled)
			music.play();
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		// Key events are read and discarded so they do not pile up while this screen is shown.
		game.getInput().getKeyEvents();

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == TouchEvent.TOUCH_UP) {
				// Three stacked buttons 330 wide and 60 tall, 100 pixels apart, as in the pause menu.
				if (inBounds(event, 160, 410, 330, 60)) {
					playSound(Assets.click, 0.75f);
					// The tutorial returns to this menu, so its music plays on; only a direct
					// start stops it.
					if (Settings.tutorialEnabled) {
						game.setScreen(new TutorialScreen(game, this));
					} else {
						music.stop();
						game.setScreen(new GameScreen(game));
					}
					// Return after the switch so that later events in this batch are not handled
					// by this screen.
					return;
				}
				if (inBounds(event, 160, 510, 330, 60)) {
					playSound(Assets.click, 0.75f);
					// The menu passes true, and the pause menu opens the same screen with false.
					game.setScreen(new OptionsScreen(game, this, true));
					return;
				}
				if (inBounds(event, 160, 610, 330, 60)) {
					playSound(Assets.click, 0.75f);
					// -1 highlights no entry; a finished game passes its score.
					game.setScreen(new HighscoreScreen(game, this, -1));
					return;
				}
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		g.drawPixmap(Assets.mainMenu, 0, 0);
	}

	@Override
	public void pause() {
		music.pause();
	}

	@Override
	public void resume() {
		if (Settings.musicEnabled)
			music.play();
	}

	@Override
	public void dispose() {

	}

	@Override
	public void back() {
		// The back key on the main menu closes the game.
		music.stop();
		((Activity) game).finish();
	}

}
