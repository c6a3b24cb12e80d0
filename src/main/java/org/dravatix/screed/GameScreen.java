/*
 * Runs one round of the brick game on top of a World: update routes touch input by state, and
 * present draws the board while also driving the timed animations. State starts at Ready for a 3
 * second countdown run in present, then moves to Running, to Paused through back or pause, and to
 * GameOver when the World sets gameOver. While the game runs, swipes become shifts, drops and
 * holds, and present calls back into the World when a shrink or a preview slide finishes.
 */
package org.dravatix.screed;

import android.graphics.Color;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.dravatix.framework.Game;
import org.dravatix.framework.Graphics;
import org.dravatix.framework.Input;
import org.dravatix.framework.Screen;

//Screen used to play a game of Screed
public class GameScreen extends Screen {  
	enum GameState {
        Ready,
        Running,
        Paused,
        GameOver
    }
    
    GameState state = GameState.Ready;
    World world;
    int oldScore = 0;
    String score = "0";
    int oldLevel = 0;
    String level = "0";
    String points = "";
    /**
     * Counts the countdown first, then is reset to zero and counts the play time shown on the game
     * over clock.
     */
    float time = 0;
    String clock = "";
    boolean drop = false;
    boolean hold = false;
    /**
     * touchX and touchY are the last event position of the drag and originX and originY its start;
     * shrink and insert are pixel offsets advanced once per frame.
     */
    int touchX, touchY, originX, originY, moveX, moveY, shrink = 0, insert = 0;
    int brickStart, brickStop;  
    static final int brickSize = 42;
    private int prevTime = 0;
	private int red = 0, green = 0, blue = 0, newRed = 0, newGreen = 0, newBlue = 0;  // Used to fade BG color
    
    /**
     * The gameplay track starts only if music is enabled; after that, checkMusic in updateRunning
     * follows changes to the setting.
     */
    public GameScreen(Game game) {
        super(game);
        world = new World();
        music = game.getAudio().newMusic("sounds/gamePlay.ogg");
		music.setLooping(true);
		music.setVolume(0.5f);
		if(Settings.musicEnabled)music.play();
    }

    /**
     * Ready has no handler here because present runs the countdown.
     */
    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        List<Input.KeyEvent> keyEvents = game.getInput().getKeyEvents();
        game.getInput().getKeyEvents();

        // These checks are not chained, so when updateRunning ends the game, updateGameOver also
        // runs in the same call on the same touch list.
        if(state == GameState.Running) updateRunning( keyEvents, touchEvents, deltaTime);
        if(state == GameState.Paused) updatePaused(touchEvents);
        if(state == GameState.GameOver) updateGameOver(touchEvents);
    }
    
    /**
     * Each event's step since the last event either moves bricks or arms a flag, and TOUCH_UP
     * fires an armed drop or hold; afterwards the World advances and its results are copied into
     * this screen.
     */
    private void updateRunning(List<Input.KeyEvent> keyEvents, List<Input.TouchEvent> touchEvents, float deltaTime) {  	
    	int len = touchEvents.size();
    	for(int i = 0; i < len; i++) {
    		Input.TouchEvent event = touchEvents.get(i);       		
            if(event.type == Input.TouchEvent.TOUCH_DOWN) {
            	touchX = event.x;
            	touchY = event.y;
            	originX = touchX;
            	originY = touchY;
            	// A drop at TOUCH_UP needs freshBricks to be false, and each new touch clears it
            	// here.
            	world.freshBricks = false;
            }
        	// Asks whether the event's own pointer is still down.
        	if (game.getInput().isTouchDown(event.pointer) ){    
        		// For a step of moveX 3 and moveY 8, drop is armed because moveY passes 7, and it
        		// stays armed because moveY is not below 5 and moveX is not above 9.
        		moveX = event.x - touchX;
        		moveY = event.y - touchY;
        		//This keeps swiping up and down near, but not exactly vertical 
        		//from causing left or right movement
        		if(Math.abs(moveX) < 2) originX = event.x; 
        		//for swiping down inputs a hard or soft drop and cancels accidental left/right moves
        		if(moveY > 7) drop = true;
        		//Cancels the drop if swipe starts moving us back up
        		if(moveY < 5 || Math.abs(moveX)>9) drop = false; 
        		//Makes less than vertical drops harder to do
        		if(moveY > 10 && Math.abs(moveX)<20) drop = true; 
        		//for swiping up sends brick to hold
        		if(moveY < -10) hold = true; 
        		//Cancels the hold if swipe starts moving us back down     		
        		if(moveY > -5 || Math.abs(moveX)>10) hold = false; 
        		//Makes less than vertical holds harder to do
        		if(moveY < -20 && Math.abs(moveX)<20) hold = true; 
        		
        		// Integer division truncates toward zero: with originX 100, a step from x 130 to x
        		// 190 gives brickStart 0 and brickStop 2.
        		brickStart = (touchX - originX) / brickSize;
        		brickStop = (event.x - originX) / brickSize;
        		
        		//Dragging down nearly vertically shifts the bricks down one row per brick height
        		if(Math.abs(moveX) < 3 && event.y > touchY) {
        			// Both divisions are on ints, so one shiftDown runs for each row line crossed:
        			// y 80 to y 130 covers rows 1 to 3, which gives two shifts.
        			for(int j = (int) Math.floor(touchY/brickSize); j < Math.floor(event.y/brickSize); j++) { 
            			world.shiftDown(); 
            		}
        			//Moves left or right one block at a time if the finger crosses a full block width
        		} else if (!drop && !world.fallLock && event.x > touchX) {
        			// ceil and floor leave these ints unchanged, so the loop runs brickStop minus
        			// brickStart times, which is twice in the example above.
        			for(int j = (int) Math.ceil(brickStart); j < Math.floor(brickStop); j++) { 
            			if(world.shiftRight()) {
            				playSound(Assets.moveRight, 0.4f);
            			}
            		}
        			//Just like above, but for dragging left.
            	} else if (!drop && !world.fallLock && event.x < touchX) {
            		// With originX 200, a step from x 190 to x 110 gives 0 and -2, so shiftLeft
            		// runs twice.
            		for(int j = (int) Math.floor(brickStart); j > Math.ceil(brickStop); j--) { 
            			if(world.shiftLeft()) {
            				playSound(Assets.moveLeft, 0.4f);
            			}
            		}
        		}            	
        		// Moving the anchors here makes the next brickStart equal this brickStop, so
        		// columns already crossed are not shifted again.
        		touchX = event.x;
            	touchY = event.y;
        	}
            
        	if(event.type == Input.TouchEvent.TOUCH_UP) {
            	//Sends a drop if the swipe was vertical and did not jump back up
        		if(drop && world.freshBricks == false &&
        				world.liveBricks > 0) {
        			world.dropBricks();
        			playSound(Assets.drop, 0.5f);
        			playSound(Assets.contact, 0.4f);
        			drop = false;
        		}
        		if(hold){               			
        			if(world.hold()) {
        				playSound(Assets.swoosh, 0.1f);
        			} else {
        				playSound(Assets.oops, 0.3f);
        			}
        			hold = false;
        		}
    		}
        }
    	
        world.update(deltaTime);
        if(world.gameOver) {
        	music.stop();
        	music.dispose();
        	// The old track is stopped and released before its reference is replaced by the game over track.
        	music = game.getAudio().newMusic("sounds/gameOver.ogg");
        	music.setLooping(true);
        	music.setVolume(0.8f);
        	if(Settings.musicEnabled)music.play();
        	state = GameState.GameOver;
        }
        if(oldScore != world.score) {
            oldScore = world.score;
            score = "" + oldScore;                       
        }
        if(oldLevel != world.level) {
        	oldLevel = world.level;
            level = "" + oldLevel;                       
        }
        checkMusic(music);
    }
    
    /**
     * Only TOUCH_UP counts; the buttons at y 410, 510, 610 and 710 resume, open options, restart
     * and go to the main menu, and each one returns at once.
     */
    private void updatePaused(List<Input.TouchEvent> touchEvents) {
    	int len = touchEvents.size();
    	for(int i = 0; i < len; i++) {
    		Input.TouchEvent event = touchEvents.get(i);
            if(event.type == Input.TouchEvent.TOUCH_UP) {
                if(inBounds(event, 160, 410, 330, 60)) { 
                	playSound(Assets.click, 0.75f);
                    state = GameState.Running;
                    return;
                }
                if (inBounds(event, 160, 510, 330, 60)) { 
                	playSound(Assets.click, 0.75f);
                	game.setScreen(new OptionsScreen(game, this, false));
                	return;
                }
                if (inBounds(event, 160, 610, 330, 60)) {
                	music.stop();
                	playSound(Assets.click, 0.75f);
                	game.setScreen(new GameScreen(game));
                	return;
                }
                if (inBounds(event, 160, 710, 330, 60)) {
                	music.stop();
                	playSound(Assets.click, 0.75f);
                	game.setScreen(new MainMenuScreen(game));
                	return;
                }
            }
        }
    }
    
    /**
     * Releasing the button saves the score and opens the highscore screen; checkMusic runs only
     * when no button was hit.
     */
    private void updateGameOver(List<Input.TouchEvent> touchEvents) {
    	int len = touchEvents.size();
    	for(int i = 0; i < len; i++) {
    		Input.TouchEvent event = touchEvents.get(i);
            if(event.type == Input.TouchEvent.TOUCH_UP) {
                // inBounds is strict on both edges, so x must be 146 to 488 and y 826 to 883.
                if(inBounds(event, 145, 825, 345, 60)) {   
                	// The entry is the score, a space and today's date in MM/dd/yy form, and it is
                	// saved before the screen changes.
                	Settings.addScore(world.score + " " + new SimpleDateFormat("MM/dd/yy").format(new Date()));
                    Settings.save(game.getFileIO());
                	playSound(Assets.click, 0.75f);
                	game.setScreen(new HighscoreScreen(game, this, world.score));                              
        			return;
                }
            }
        }
        checkMusic(music);
    }

    /**
     * Draws one frame and also advances the color fade, the preview slides and the shrink by a
     * fixed step per frame rather than per second.
     */
    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();

        g.drawRect(0, 0, 645, 965, Color.BLACK);
        if(world.remove > 0) {
        	switch(world.remove) { // Loads new color for BG
        	case 1:
        		newRed = 195; // Yellow range
        		newGreen = 180;
        		newBlue = 90;
        		break;
        	case 2:
        		newRed = 60; // Green range
        		newGreen = 180;
        		newBlue = 100;
        		break;
        	case 3:
        		newRed = 150; // Purple range
        		newGreen = 60;
        		newBlue = 200;
        		break;
        	case 4:
        		newRed = 80; // Blue range
        		newGreen = 120;
        		newBlue = 200;
        		break;
        	}
        } 
		// Each channel moves one step per frame, so fading red from 0 to 195 takes 195 frames.
		if(red < newRed) red++; // Color transition
	    else if(red > newRed) red--;
		if(green < newGreen) green++;
	    else if(green > newGreen) green--;
	    if(blue < newBlue) blue++;
	    else if(blue > newBlue) blue--;
	    g.drawRect(0, 0, 645, 965, Color.rgb(red, green, blue));
        
        if(Settings.starsEnabled && state != GameState.GameOver) Assets.stars.draw(g, deltaTime);      
        g.drawPixmap(Assets.background, 0, 0);
              
        
        // insert grows by 40 per frame and is shared with the hold slide below; after frames at 0
        // through 240 it passes 250 and addBricks runs.
        if(world.newNext > 0) {
        	// Each brick type has an 18 pixel row in the previews sheet starting at (type - 1) *
        	// 18, so type 3 starts at 36.
        	int end = (world.newNext - 1) * 18;
        	g.drawPixmap(Assets.previews, 575 - insert - end /2, 110 - insert/6,  0, end, 72, 18);
        	insert += 40;
        	if(insert > 250) {
        		world.addBricks(world.newNext);
        		insert = 0;
        	}
        }      
        if(world.newHold > 0) {
        	int end = (world.newHold - 1) * 18;
        	g.drawPixmap(Assets.previews, insert + 45 - end /2, 115 - insert/6,  0, end, 72, 18);
        	insert += 40;
        	if(insert >= 250) {
        		world.addBricks(world.newHold);
        		insert = 0;
        	}
        }
        
        //Makes the bricks shrink on row removal
        if(world.remove > 0) {
        	// The points are counted only while world.points is zero, so once countPoints gives a
        	// nonzero value the same text is reused every frame.
        	if(world.points == 0) {
        		world.countPoints();
        		points = "" + world.points;
        	}	
        	String str = "+" + points;
        	// Each character moves the start 33 pixels back from 500, so +120 starts at 368.
        	drawSmallNumber(g, str, 500 - ((points.length() + 1)*33), 100 - shrink);      	
        	if(shrink == 0) playSound(Assets.shrink, 0.4f);
        	// shrink grows by 3 per frame, so on the 15th frame it reaches 42, removeBricks runs
        	// and shrink resets.
        	if(shrink >= brickSize) {
        		world.removeBricks();
        		shrink = 0;
        	} else shrink += 3;        	
        }
        
        //Draw bricks
        for(int i = 0; i < world.grid.length; i++) {
        	for(int j = 0; j < world.grid[0].length; j++) {
        		if(Math.abs(world.grid[i][j]) > 0) {
        			if(world.remove > 0 && 
        				world.grid[i][j] == -world.remove) {
        				// Source and destination both move in by shrink/2 while the size drops by
        				// shrink, so at shrink 20 a 22 pixel square is drawn 10 pixels in.
        				g.drawPixmap(Assets.bricks, i*brickSize + 110 + shrink/2, j*brickSize + 70 + shrink/2,  
        						(Math.abs(world.grid[i][j])-1)*brickSize + shrink/2, shrink/2, brickSize - shrink, brickSize - shrink);
        			} else {
        				g.drawPixmap(Assets.bricks, i*brickSize + 110, j*brickSize + 70,  (Math.abs(world.grid[i][j])-1)*brickSize, 0, brickSize, brickSize);
        			}
        		}
        		//Ghost
        		if(Settings.ghostEnabled && !world.fallLock && Math.abs(world.grid[i][j]) > 0) {
        			// Walks down from this cell and draws a ghost, taken from the second 42 pixel
        			// row of the sheet, in each empty cell that is on the bottom row or above a
        			// negative cell.
        			for(int k = j; k < world.grid[0].length; k++) { 
        				if (world.grid[i][k] == 0 && 
        					(k == world.grid[0].length - 1 || 
        					world.grid[i][k + 1] < 0)) {       					
        					g.drawPixmap(Assets.bricks, i*brickSize + 110, k*brickSize + 70,  (Math.abs(world.grid[i][j])-1)*brickSize, brickSize, brickSize, brickSize);       					
        				}
        			}
        		}
        	}
        }
        
        // Right-aligns at 55 pixels per digit, so a score of 1200 starts at x 300.
        drawBigNumber(g,score, 520 - score.length() * 55, 0);
        drawSmallNumber(g,level, 585 - level.length() * 35/2, 790);
        g.drawPixmap(Assets.previews, 575 - (world.next[0] - 1) * 18 / 2,110,  0, (world.next[0] - 1) * 18, 72, 18);
        g.drawPixmap(Assets.previews, 566, 190,  0, (world.next[1] - 1) * 18, 72, 18);
        g.drawPixmap(Assets.previews, 566, 240,  0, (world.next[2] - 1) * 18, 72, 18);
        g.drawPixmap(Assets.previews, 45 - (world.hold - 1) * 18 / 2,115,  0, (world.hold - 1) * 18, 72, 18);
        
        if (state == GameState.Ready) {	// Sets and draws count down timer		
        	// prevTime starts at 0, so ticks play when (int)time reaches 1, 2 and 3; at time 1.2
        	// the display shows 2.
        	if((int)time > prevTime) { // Plays a sound each second of the countdown
    			prevTime = (int)time;	
    			playSound(Assets.oops, 0.4f); // For lack of better sound, playing oops.ogg |- _ -|
    		}
    		if(3 - time > 0) { // Keeps '0' from appearing in clock display
    			drawBigNumber(g, Integer.toString(3 - (int)time) , 300, 400);
    		}
        	if(time >= 3) { // Start game
        		time = 0; 
    			state = GameState.Running;  
    		}			
        }
        if(state == GameState.Paused) {
        	g.drawPixmap(Assets.filter, 0, 0);
            g.drawPixmap(Assets.pauseMenu, 0, 0);            
        }
        if(state == GameState.GameOver) {          	
        	g.drawPixmap(Assets.filter, 0, 0);
        	if(Settings.starsEnabled) {
        		// Any positive score earns one firework, and each further 500 points adds one, up
        		// to five at 2000.
        		if(world.score > 0) Assets.firework1.draw(g, deltaTime);
        		if(world.score >= 500) Assets.firework2.draw(g, deltaTime);
        		if(world.score >= 1000) Assets.firework3.draw(g, deltaTime);
        		if(world.score >= 1500) Assets.firework4.draw(g, deltaTime);
        		if(world.score >= 2000) Assets.firework5.draw(g, deltaTime);
        	}
			g.drawPixmap(Assets.gameover, 0, 0);
			// For time 125.4 this gives 0 hours, 2 minutes and 5 seconds, drawn as 0:02:05.
			int hours = (int)(time / 3600);
			int minutes = (int)((time - hours * 3600) / 60);
			int seconds = (int)((time - hours * 360) % 60);
			clock = String.format("%01d", hours) + ":"
				  + String.format("%02d",minutes) + ":" 
				  + String.format("%02d",seconds);
			drawBigNumber(g,clock, 240, 305);
			drawBigNumber(g,world.score + "", 300, 400);
			if(world.score > 0) g.drawPixmap(Assets.star, 100, 635);
			if(world.score >= 500) g.drawPixmap(Assets.star, 200, 635);
	        if(world.score >= 1000) g.drawPixmap(Assets.star, 300, 635);
	        if(world.score >= 1500) g.drawPixmap(Assets.star, 400, 635);
	        if(world.score >= 2000) g.drawPixmap(Assets.star, 500, 635);
        }
        // time stops while paused and after game over, so the clock holds the running time.
        if(state == GameState.Running || state == GameState.Ready) time += deltaTime;
    }

    /**
     * Does nothing during Ready; after a resume from Paused, the music stays paused until
     * checkMusic in updateRunning restarts it.
     */
    @Override
    public void back() {
        if (state == GameState.GameOver) {
        	music.stop();
        	game.setScreen(new MainMenuScreen(game));
        }
        if (state == GameState.Running) {
        	music.pause();
        	pause();
        } else if (state == GameState.Paused) { 
        	state = GameState.Running;
        }
    }

    /**
     * Music pauses in every state, but only Running becomes Paused, so a pause during Ready leaves
     * the countdown going.
     */
    @Override
    public void pause() {
    	music.pause();
        if (state == GameState.Running)
        	state = GameState.Paused;
    }

    /**
     * Calls pause, so returning to a running game lands on the pause menu.
     */
    @Override
    public void resume() {
    	pause();
    }

    @Override
    public void dispose() {
    	
    }
}
