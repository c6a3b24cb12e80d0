/*
 * Shows the ten stored high scores, and one tap in the back area leaves the screen. present parses
 * each Settings.highscores entry. For the first row whose leading number equals highlight, it
 * draws a background whose colour moves one step per frame toward a random target. back() picks
 * the next screen from the sign of highlight. The music belongs to the previous screen, and pause
 * and resume drive it.
 */
package org.dravatix.screed;

import android.graphics.Color;

import java.util.List;
import java.util.Random;

import org.dravatix.framework.Game;
import org.dravatix.framework.Graphics;
import org.dravatix.framework.Input.TouchEvent;
import org.dravatix.framework.Screen;

public class HighscoreScreen extends Screen {
	Random random = new Random();
	/**
	 * The current colour steps toward these targets; each new target is a multiple of 20 from 0 to
	 * 220.
	 */
	int targetRed = 200;
	int targetGreen = 200;
	int targetBlue = 0;
	int red = 240;
	int green = 240;
	int blue = 0;
	Screen previous;
	int highlight;

	public HighscoreScreen(Game game, Screen previous, int highlight) {
		super(game);
		this.previous = previous;
		this.highlight = highlight;
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		// Key events are fetched only to consume them; their contents are ignored.
		game.getInput().getKeyEvents();

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);

			if (event.type == TouchEvent.TOUCH_UP) {
				if (inBounds(event, 220, 810, 200, 60)) {
					playSound(Assets.click, 0.75f);
					back();
					// Stops after leaving so the remaining events of this frame are not handled by
					// this screen.
					break;
				}
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();

		// clear frame buffer
		g.drawRect(0, 0, 645, 965, Color.BLACK);

		// Ensures only the first row with a matching score is highlighted when several rows share
		// it.
		boolean highlighted = false;
		for (int i = 0; i < 10; i++) {
			// Any failure, such as an entry without a leading integer or without a second token,
			// is swallowed, so that row is skipped or only partly drawn.
			try {
				int score = Integer.parseInt(Settings.highscores[i].split(" ")[0]);
				if (highlight == score && !highlighted) {
					// Row i sits at y = i * 60 + 190, so row 3 starts at y 370.
					g.drawRect(5, i * 60 + 190, 630, 60, Color.rgb(red, green, blue));
					highlighted = true;

					if (red < targetRed)
						red++;
					else if (red > targetRed)
						red--;

					if (green < targetGreen)
						green++;
					else if (green > targetGreen)
						green--;

					if (blue < targetBlue)
						blue++;
					else if (blue > targetBlue)
						blue--;

					if (red == targetRed && green == targetGreen && blue == targetBlue) {
						targetRed = random.nextInt(12) * 20;
						targetGreen = random.nextInt(12) * 20;
						targetBlue = random.nextInt(12) * 20;
					}

				}
				drawSmallNumber(g, Settings.highscores[i].split(" ")[0], 100, i * 60 + 195);
				drawSmallNumber(g, Settings.highscores[i].split(" ")[1], 350, i * 60 + 195);
			} catch (Exception e) {
			}
		}

		// Drawn last, over the rows.
		g.drawPixmap(Assets.highscores, 0, 0);
	}

	@Override
	public void pause() {
		// Any failure, such as a null music field on the previous screen, is ignored.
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
		// A non-negative highlight leads to the main menu; a negative one returns to the screen
		// that opened this one.
		if (highlight >= 0)
			game.setScreen(new MainMenuScreen(game));
		else
			game.setScreen(previous);
	}

}
