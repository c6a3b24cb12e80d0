/*
 * Animates a burst of randomly colored squares that fly outward from a random point in a 640 by
 * 960 area. It uses the origin, the random generator and getPoint inherited from Stars to place
 * each square from its distance and angle.
 */
package org.dravatix.screed;

import android.graphics.Color;
import android.graphics.PointF;

import org.dravatix.framework.Graphics;

public class Fireworks extends Stars {
	Star[] stars;
	 
	public Fireworks(int numOfStars) {
		super(numOfStars);
		origin.x = random.nextInt(640);
		origin.y = random.nextInt(960);
		stars = new Star[numOfStars];

		for(int i = 0; i < stars.length; ++i) {
			stars[i] = new Star();
		}
	}
	
	@Override
	public void draw(Graphics g, float deltaTime) {
		// At 0.016 seconds per frame, a square with speed 10 moves 16 units.
		float delta = deltaTime * 100;
		boolean reset = false;
		
		for(int i = 0; i < stars.length; i++) {
			PointF point = getPoint(stars[i].distance, stars[i].angle);
			g.drawRect((int)point.x, (int)point.y, stars[i].size, stars[i].size, stars[i].color);
	        if(stars[i].distance > 2000) reset = true;
	        stars[i].distance += stars[i].speed * delta;
		}
        
        // The restart waits until every square has been drawn and moved, then rebuilds all of them
        // at a new origin.
        if(reset) {
        	for(int i = 0; i < stars.length; ++i) {
        		stars[i] = new Star();
        	}
        	origin.x = random.nextInt(640);
    		origin.y = random.nextInt(960);
        }		
	}
	
	private class Star {
		float angle = (float)Math.toRadians(random.nextInt(360) + 1); // Prevent angle from equalling zero
		float distance = 0;
		int size =  random.nextInt(10) + 5;
		int speed =  random.nextInt(10) + 5;
		int color = Color.rgb(random.nextInt(255), 
				random.nextInt(255), random.nextInt(255));
	}

}
