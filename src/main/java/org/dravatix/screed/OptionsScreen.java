/*
 * Lets the player flip four settings and, in its extended form, open the tutorial or reset all
 * saved data. A two-value state picks between the normal toggle page and a reset confirmation
 * page, for both input handling and drawing. Changes live in the static Settings fields. They are
 * written to storage when leaving through back() or after a confirmed reset. Music belongs to the
 * screen that opened this one and is only driven when extended is true.
 */
package org.dravatix.screed;

import android.graphics.Color;

import java.util.List;

import org.dravatix.framework.Game;
import org.dravatix.framework.Graphics;
import org.dravatix.framework.Input.TouchEvent;
import org.dravatix.framework.Screen;

public class OptionsScreen extends Screen {
	OptionState state = OptionState.Normal;
	Screen previous;
	/**
	 * True adds tutorial and reset buttons, moves the back button lower and links the music toggle
	 * to the previous screen's music.
	 */
	boolean extended;

	enum OptionState {
		Normal, Reset
	}

	public OptionsScreen(Game game, Screen previous, boolean extended) {
		super(game);
		this.previous = previous;
		this.extended = extended;
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();
		game.getInput().getKeyEvents();

		if (state == OptionState.Normal)
			updateNormal(touchEvents);

		// This is a separate if rather than an else. When updateNormal switches to Reset,
		// updateReset also runs in the same frame over the same touch events.
		if (state == OptionState.Reset)
			updateReset(touchEvents);
	}

	public void updateNormal(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == TouchEvent.TOUCH_UP) {
				if (inBounds(event, 60, 230, 550, 60)) {
					Settings.musicEnabled = !Settings.musicEnabled;
					playSound(Assets.drop, 0.5f);
					if (extended) {
						if (Settings.musicEnabled) {
							try {
								previous.music.play();
							} catch (Exception e) {
							}
						} else {
							try {
								previous.music.pause();
							} catch (Exception e) {
							}
						}
					}
					// Each handled release returns, so at most one setting changes per frame.
					return;
				}
				if (inBounds(event, 60, 330, 550, 60)) {
					Settings.soundEnabled = !Settings.soundEnabled;
					playSound(Assets.drop, 0.5f);
					return;
				}
				if (inBounds(event, 60, 430, 550, 60)) {
					Settings.starsEnabled = !Settings.starsEnabled;
					playSound(Assets.drop, 0.5f);
					return;
				}
				if (inBounds(event, 60, 530, 550, 60)) {
					Settings.ghostEnabled = !Settings.ghostEnabled;
					playSound(Assets.drop, 0.5f);
					return;
				}
				if (extended) {
					if (inBounds(event, 60, 630, 350, 60)) {
						playSound(Assets.click, 0.75f);
						game.setScreen(new TutorialScreen(game, this));
						return;
					}
					if (inBounds(event, 60, 730, 300, 60)) {
						state = OptionState.Reset;
						playSound(Assets.click, 0.75f);
						return;
					}
					if (inBounds(event, 220, 850, 200, 60)) {
						playSound(Assets.click, 0.75f);
						back();
						return;
					}
				} else {
					if (inBounds(event, 220, 660, 200, 60)) {
						playSound(Assets.click, 0.75f);
						back();
						return;
					}
				}
			}
		}

	}

	public void updateReset(List<TouchEvent> touchEvents) {

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == TouchEvent.TOUCH_UP) {
				if (inBounds(event, 80, 610, 120, 60)) {
					playSound(Assets.click, 0.75f);
					Settings.reset();
					Settings.save(game.getFileIO());
					// State is still Reset here, so back() only returns to the normal page and the
					// screen stays open.
					back();
					return;
				}
				if (inBounds(event, 440, 610, 120, 60)) {
					playSound(Assets.click, 0.75f);
					state = OptionState.Normal;
					return;
				}
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();

		// clear frame buffer
		g.drawRect(0, 0, 645, 965, Color.BLACK);

		if (state == OptionState.Normal) {
			if (extended)
				g.drawPixmap(Assets.maxOptionsMenu, 0, 0);
			else
				g.drawPixmap(Assets.minOptionsMenu, 0, 0);

			// Selects the upper or lower 45-pixel strip of the toggle sheet: source y 0 when the
			// setting is on, 45 when off.
			int flip = Settings.musicEnabled ? 0 : 45;
			g.drawPixmap(Assets.toggle, 350, 235, 0, flip, 250, 45);

			flip = Settings.soundEnabled ? 0 : 45;
			g.drawPixmap(Assets.toggle, 350, 335, 0, flip, 250, 45);

			flip = Settings.starsEnabled ? 0 : 45;
			g.drawPixmap(Assets.toggle, 350, 435, 0, flip, 250, 45);

			flip = Settings.ghostEnabled ? 0 : 45;
			g.drawPixmap(Assets.toggle, 350, 535, 0, flip, 250, 45);
		}

		if (state == OptionState.Reset) {
			g.drawPixmap(Assets.reset, 0, 0);
		}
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
		// Music is only resumed for the extended form, matching the toggle that only drives it
		// then.
		if (extended && Settings.musicEnabled) {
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
		if (state == OptionState.Reset) {
			state = OptionState.Normal;
		} else {
			// Settings are saved on every normal exit, so toggles made here persist.
			Settings.save(game.getFileIO());
			game.setScreen(previous);
		}
	}

}
