/*
 * Loads every image and sound into the shared Assets fields and reads the saved settings, all
 * inside the first update call, then hands over to the main menu. The switch happens in that same
 * call, so the empty present, pause, resume, dispose and back methods have nothing to do.
 */
package org.dravatix.screed;

import org.dravatix.framework.Game;
import org.dravatix.framework.Graphics;
import org.dravatix.framework.Graphics.PixmapFormat;
import org.dravatix.framework.Screen;

public class LoadingScreen extends Screen {
    public LoadingScreen(Game game) {
        super(game);
    }

    public void update(float deltaTime) {
        Graphics g = game.getGraphics();
        // Full-screen pictures use RGB565, which carries no alpha channel. The toggle, number,
        // star, brick and preview sheets use ARGB4444 so they keep transparency.
        Assets.mainMenu = g.newPixmap("images/mainMenu.png", PixmapFormat.RGB565);
        Assets.pauseMenu = g.newPixmap("images/pauseMenu.png", PixmapFormat.RGB565);
        Assets.minOptionsMenu = g.newPixmap("images/minOptionsMenu.png", PixmapFormat.RGB565);
        Assets.maxOptionsMenu = g.newPixmap("images/maxOptionsMenu.png", PixmapFormat.RGB565);
        Assets.reset = g.newPixmap("images/reset.png", PixmapFormat.RGB565);
        Assets.highscores = g.newPixmap("images/highscores.png", PixmapFormat.RGB565);
        Assets.gameover = g.newPixmap("images/gameover.png", PixmapFormat.RGB565);
        Assets.howto = g.newPixmap("images/howto.png", PixmapFormat.RGB565);
        Assets.filter = g.newPixmap("images/filter.png", PixmapFormat.RGB565);
        Assets.toggle = g.newPixmap("images/toggle.png", PixmapFormat.ARGB4444);
        Assets.bigNumbers = g.newPixmap("images/bigNumbers.png", PixmapFormat.ARGB4444);
        Assets.smallNumbers = g.newPixmap("images/smallNumbers.png", PixmapFormat.ARGB4444);
        Assets.star = g.newPixmap("images/star.png", PixmapFormat.ARGB4444);
        Assets.background = g.newPixmap("images/background.png", PixmapFormat.RGB565);
        Assets.bricks = g.newPixmap("images/bricks.png", PixmapFormat.ARGB4444);
        Assets.previews = g.newPixmap("images/previews.png", PixmapFormat.ARGB4444);

        // Sound handles go into Assets too, where screens such as the options and high-score
        // screens play click and drop.
        Assets.click = game.getAudio().newSound("sounds/click.ogg");
        Assets.drop = game.getAudio().newSound("sounds/drop.ogg");
        Assets.contact = game.getAudio().newSound("sounds/contact.ogg");
        Assets.shrink = game.getAudio().newSound("sounds/shrink.ogg");
        Assets.swoosh = game.getAudio().newSound("sounds/swoosh.ogg");
        Assets.oops = game.getAudio().newSound("sounds/oops.ogg");
        Assets.moveLeft = game.getAudio().newSound("sounds/moveLeft.ogg");
        Assets.moveRight = game.getAudio().newSound("sounds/moveRight.ogg");

        // Settings must be loaded before the main menu is created so that it, and later screens,
        // see the saved flags and scores.
        Settings.load(game.getFileIO());
        game.setScreen(new MainMenuScreen(game));
    }

    public void present(float deltaTime) {

    }

    public void pause() {

    }

    public void resume() {

    }

    public void dispose() {

    }

	@Override
	public void back() {
		
	}
}
