package org.dravatix.screed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the game under Robolectric and taps it as -Dtaps="x,y x,y" says (640x960 coordinates),
 * printing the screen shown after each tap; the last frame goes to target/screed.png. The display
 * is the frame buffer's size, as Robolectric's legacy canvas copies images without scaling them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h960dp")
public class Start {

	@Test
	public void start() throws Exception {
		Host host = new Host();
		System.out.println("Screen: " + host.game.getCurrentScreen().getClass().getSimpleName());
		// With no taps the split yields one empty string, which is skipped below.
		for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
			if (tap.isEmpty())
				continue;
			String[] xy = tap.split(",");
			host.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
			// Half a second of frames lets each switch finish before the screen is printed.
			host.frames(0.5f);
			System.out.println("Tap " + tap + ": " + host.game.getCurrentScreen().getClass().getSimpleName());
		}
		// The last window drawn, at the display's size.
		host.savePng("target/screed.png");
	}
}
