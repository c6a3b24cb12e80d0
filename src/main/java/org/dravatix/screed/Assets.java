/*
 * Holds the game's images, sound effects and particle effects in static fields that any screen can
 * read. The Pixmap and Sound fields start null and are read directly by drawing code, for example
 * the number drawing in Screen, so they must be assigned before any screen draws.
 */
package org.dravatix.screed;

import org.dravatix.framework.Pixmap;
import org.dravatix.framework.Sound;

public class Assets {
	public static Pixmap mainMenu;
	public static Pixmap gameover;
	public static Pixmap bricks;
	public static Pixmap pauseMenu;
	public static Pixmap minOptionsMenu;
	public static Pixmap maxOptionsMenu;
	public static Pixmap highscores;
	public static Pixmap bigNumbers; 
	public static Pixmap smallNumbers;
	public static Pixmap previews;
	public static Pixmap background;
	public static Pixmap toggle;
	public static Pixmap reset;
	public static Pixmap howto;
	public static Pixmap star;
	public static Pixmap filter;
	
	public static Sound drop;
	public static Sound contact;
	public static Sound moveLeft;
	public static Sound moveRight;
	public static Sound oops;
	public static Sound shrink;
	public static Sound swoosh;
	public static Sound click;

	/**
	 * The star field and the five fireworks are built when the class loads, each firework with 50
	 * particles, and the same instances are reused every frame and every game.
	 */
	public static Stars stars = new Stars(150);
	public static Fireworks firework1 = new Fireworks(50); 
	public static Fireworks firework2 = new Fireworks(50); 
	public static Fireworks firework3 = new Fireworks(50); 
	public static Fireworks firework4 = new Fireworks(50); 
	public static Fireworks firework5 = new Fireworks(50); 
}
