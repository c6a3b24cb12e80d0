/*
 * Drives the whole game through Host as a player would, with taps and drags in 640x960
 * frame-buffer coordinates, and checks the screens, the game state, the music and the settings
 * file each step leads to. Settings keeps its values in static fields, so every test starts from
 * reset, and the helpers read the current screen and the saved `.screed` lines.
 */
package org.dravatix.screed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.dravatix.framework.Graphics;
import org.dravatix.framework.Screen;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * One test a job, each through ScreedGame as a player drives it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreedGameTest {

	@Before
	public void defaults() {
		// Settings is static and outlives a test; without the reset, toggles and scores from one
		// test would reach the next.
		Settings.reset();
	}

	Screen screen(Host host) {
		return host.game.getCurrentScreen();
	}

	List<String> saved(Host host) throws Exception {
		return Files.readAllLines(new File(host.game.getFilesDir(), ".screed").toPath());
	}

	/** Launches with the tutorial off and starts a game, waiting out the countdown. */
	GameScreen play(Host host) {
		Settings.tutorialEnabled = false;
		// With the tutorial off, a tap inside the first menu button (160..490, 410..470) starts a
		// GameScreen directly; 3.1 s is 194 frames of 16 ms.
		host.tap(320, 440);
		host.frames(3.1f);
		GameScreen game = (GameScreen) screen(host);
		assertEquals(GameScreen.GameState.Running, game.state);
		return game;
	}

	@Test
	public void launchLoadsAssetsAndSettingsAndShowsTheMenu() throws Exception {
		try (OutputStream out = RuntimeEnvironment.getApplication().openFileOutput(".screed", Context.MODE_PRIVATE)) {
			// Sound is the only flag set to false here, and the single score line fills the first
			// slot.
			out.write("true\ntrue\nfalse\ntrue\ntrue\n1234 01/02/26\n".getBytes());
		}
		Host host = new Host();
		assertEquals(168, Assets.bricks.getWidth());
		assertEquals(960, Assets.howto.getHeight());
		assertFalse(Settings.soundEnabled);
		assertTrue(Settings.musicEnabled);
		assertEquals("1234 01/02/26", Settings.highscores[0]);
		assertTrue(screen(host) instanceof MainMenuScreen);
		assertTrue(screen(host).music.isPlaying());
	}

	@Test
	public void menuLeadsToTutorialOptionsHighscoresAndGame() throws Exception {
		Host host = new Host();
		Screen menu = screen(host);
		host.tap(320, 540);
		assertTrue(((OptionsScreen) screen(host)).extended);
		host.tap(320, 880);
		assertSame(menu, screen(host));
		host.tap(320, 640);
		assertTrue(screen(host) instanceof HighscoreScreen);
		host.tap(320, 840);
		assertSame(menu, screen(host));

		host.tap(320, 440);
		assertTrue(screen(host) instanceof TutorialScreen);
		host.tap(320, 880);
		assertSame(menu, screen(host));
		assertFalse(Settings.tutorialEnabled);
		assertEquals("false", saved(host).get(0));
		assertTrue(menu.music.isPlaying());
		host.tap(320, 440);
		assertTrue(screen(host) instanceof GameScreen);
		assertTrue(menu.music.isStopped());
	}

	@Test
	public void dragsAndSwipesMoveDropAndHoldTheBricks() {
		Host host = new Host();
		Settings.musicEnabled = false;
		GameScreen game = play(host);
		assertFalse(game.music.isPlaying());
		World world = game.world;
		int kind = world.currentBricks;
		int left = firstLiveColumn(world);

		// A drag of 85 pixels to the right over 4 moves is expected to shift the falling piece two
		// columns. A 60-pixel drag down drops it, which leaves no cells above zero and puts its
		// kind, negated, on the bottom row.
		host.drag(200, 300, 85, 0, 4);
		assertEquals(left + 2, firstLiveColumn(world));

		host.drag(320, 300, 0, 60, 3);
		assertEquals(-1, firstLiveColumn(world));
		assertEquals(-kind, world.grid[left + 2][19]);

		host.frames(0.2f);
		int next = world.currentBricks;
		// A swipe up puts the piece that was falling into hold.
		host.drag(320, 500, 0, -60, 3);
		assertEquals(next, world.hold);
		host.frames(0.2f);
		assertTrue(firstLiveColumn(world) >= 0);

		int[] before = liveColumns(world);
		// A tap near the left edge must neither move the piece sideways nor change hold.
		host.tap(60, 500);
		assertArrayEquals(before, liveColumns(world));
		assertEquals(next, world.hold);
	}

	/**
	 * These tests read cells above zero as the falling piece; -1 means none is left.
	 */
	static int firstLiveColumn(World world) {
		for (int x = 0; x < 10; x++)
			for (int y = 0; y < 20; y++)
				if (world.grid[x][y] > 0)
					return x;
		return -1;
	}

	/** Live cells per column; the tick may move them down, not sideways. */
	static int[] liveColumns(World world) {
		int[] columns = new int[10];
		for (int x = 0; x < 10; x++)
			for (int y = 0; y < 20; y++)
				if (world.grid[x][y] > 0)
					columns[x]++;
		return columns;
	}

	@Test
	public void pauseMenuResumesOpensOptionsRestartsAndLeaves() {
		Host host = new Host();
		GameScreen game = play(host);
		host.back();
		assertEquals(GameScreen.GameState.Paused, game.state);
		assertFalse(game.music.isPlaying());
		host.tap(320, 440);
		assertEquals(GameScreen.GameState.Running, game.state);

		host.back();
		host.tap(320, 540);
		assertFalse(((OptionsScreen) screen(host)).extended);
		// From the pause menu the options open non-extended, and their back button at 690 returns
		// to the same paused GameScreen.
		host.tap(320, 690);
		assertSame(game, screen(host));
		assertEquals(GameScreen.GameState.Paused, game.state);

		// Restart builds a new GameScreen and stops the old one's music; 740 leaves for the main
		// menu, where back finishes the activity.
		host.tap(320, 640);
		assertNotSame(game, screen(host));
		assertTrue(game.music.isStopped());
		game = (GameScreen) screen(host);
		host.frames(3.1f);
		host.back();
		host.tap(320, 740);
		Screen menu = screen(host);
		assertTrue(menu instanceof MainMenuScreen);

		host.back();
		assertTrue(host.game.isFinishing());
		assertTrue(menu.music.isStopped());
	}

	@Test
	public void gameOverAddsTheScoreAndShowsItInTheHighscores() throws Exception {
		Host host = new Host();
		GameScreen game = play(host);
		// Landed bricks fill every cell below the top row, and with the score set to 120 the test
		// expects GameOver within 1.5 s of frames.
		for (int x = 0; x < 10; x++)
			for (int y = 1; y < 20; y++)
				game.world.grid[x][y] = -1;
		game.world.score = 120;
		host.frames(1.5f);
		assertEquals(GameScreen.GameState.GameOver, game.state);

		host.tap(320, 855);
		String entry = "120 " + new SimpleDateFormat("MM/dd/yy").format(new Date());
		assertEquals(entry, Settings.highscores[0]);
		assertEquals(entry, saved(host).get(5));
		assertEquals(120, ((HighscoreScreen) screen(host)).highlight);
		host.tap(320, 840);
		assertTrue(screen(host) instanceof MainMenuScreen);
	}

	@Test
	public void optionsToggleSaveAndReset() throws Exception {
		Host host = new Host();
		Screen menu = screen(host);
		host.tap(320, 540);
		host.tap(200, 260);
		assertFalse(Settings.musicEnabled);
		assertFalse(menu.music.isPlaying());
		host.tap(200, 260);
		assertTrue(menu.music.isPlaying());
		host.tap(200, 360);
		host.tap(200, 460);
		host.tap(200, 560);
		assertFalse(Settings.soundEnabled || Settings.starsEnabled || Settings.ghostEnabled);
		host.tap(320, 880);
		// Music was toggled twice and stays on; sound, stars and ghost were each turned off once.
		assertEquals(List.of("true", "true", "false", "false", "false"), saved(host).subList(0, 5));

		Settings.addScore("50 01/01/26");
		host.tap(320, 540);
		OptionsScreen options = (OptionsScreen) screen(host);
		host.tap(200, 760);
		assertEquals(OptionsScreen.OptionState.Reset, options.state);
		// A reset asks first: 500,640 cancels and keeps the settings and scores, while 140,640
		// turns every flag back on and empties all ten score slots.
		host.tap(500, 640);
		assertEquals(OptionsScreen.OptionState.Normal, options.state);
		assertFalse(Settings.soundEnabled);
		assertEquals("50 01/01/26", Settings.highscores[0]);

		host.tap(200, 760);
		host.tap(140, 640);
		assertTrue(Settings.soundEnabled && Settings.starsEnabled && Settings.ghostEnabled);
		List<String> file = saved(host);
		assertEquals(List.of("true", "true", "true", "true", "true", ""), file.subList(0, 6));
		assertEquals("", file.get(14));
	}

	@Test
	public void missingAssetsNameTheirFile() {
		Host host = new Host();
		for (Runnable load : new Runnable[] {
				() -> host.game.getGraphics().newPixmap("images/none.png", Graphics.PixmapFormat.RGB565),
				() -> host.game.getAudio().newMusic("sounds/none.ogg"),
				() -> host.game.getAudio().newSound("sounds/none.ogg") }) {
			try {
				load.run();
				fail();
			} catch (RuntimeException e) {
				assertTrue(e.getMessage().contains("/none."));
			}
		}
	}

	@Test
	public void leavingAndComingBackDuringPlayKeepsThePause() {
		Host host = new Host();
		GameScreen game = play(host);
		assertTrue(game.music.isPlaying());
		// The activity's pause reaches GameScreen.pause through AndroidGame.onPause; after resume
		// the game must still be paused, with its music silent.
		host.controller.pause();
		host.controller.resume();
		host.frame();
		assertEquals(GameScreen.GameState.Paused, game.state);
		assertFalse(game.music.isPlaying());
	}
}
