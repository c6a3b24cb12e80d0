/*
 * Checks Settings' ten-slot high score table and how load fills the fields from a `.screed` file,
 * using a FileIO built in memory; every test starts from the reset defaults.
 */
package org.dravatix.screed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

import org.dravatix.framework.FileIO;
import org.junit.Before;
import org.junit.Test;

/**
 * The high score table and the reading of `.screed`.
 */
public class SettingsTest {

	@Before
	public void defaults() {
		Settings.reset();
	}

	/** A FileIO whose `.screed` holds text, or is missing when text is null. */
	static FileIO screed(String text) {
		// Only readFile has content; readAsset and writeFile return null.
		return new FileIO() {
			public InputStream readAsset(String file) {
				return null;
			}

			public InputStream readFile(String file) throws FileNotFoundException {
				if (text == null)
					throw new FileNotFoundException(file);
				return new ByteArrayInputStream(text.getBytes());
			}

			public OutputStream writeFile(String file) {
				return null;
			}
		};
	}

	@Test
	public void addScoreKeepsTheTenBestInOrder() {
		// Scores 1000 down to 100 fill all ten slots. 550 then lands between 600 and 500 and
		// pushes 100 out, and the tied 300 goes after the existing 300 and pushes 200 out.
		for (int i = 10; i >= 1; i--)
			Settings.addScore(i * 100 + " d" + i);
		Settings.addScore("550 new");
		Settings.addScore("300 tie");
		assertArrayEquals(new String[] { "1000 d10", "900 d9", "800 d8", "700 d7", "600 d6", "550 new",
				"500 d5", "400 d4", "300 d3", "300 tie" }, Settings.highscores);
	}

	@Test
	public void aMissingOrShortFileLeavesDefaultsOrEmptySlots() {
		Settings.load(screed(null));
		assertTrue(Settings.tutorialEnabled && Settings.musicEnabled && Settings.soundEnabled);
		assertEquals("", Settings.highscores[0]);

		// One score line leaves slot 1 null rather than empty, and addScore fills that null slot
		// next.
		Settings.load(screed("false\ntrue\ntrue\ntrue\ntrue\n70 01/01/26\n"));
		assertEquals("70 01/01/26", Settings.highscores[0]);
		assertNull(Settings.highscores[1]);
		Settings.addScore("20 d");
		assertEquals("20 d", Settings.highscores[1]);
	}
}
