/*
 * Animates a field of square stars that fly outward from a fixed point. Each star is replaced by a
 * fresh random star once it passes distance 600. Each draw call both renders and advances every
 * star.
 */
package org.dravatix.screed;

import android.graphics.Color;
import android.graphics.PointF;

import java.util.Random;

import org.dravatix.framework.Graphics;

public class Stars {
	PointF origin = new PointF();
	Random random = new Random();
	Star[] stars;

	private class Star {
		float angle = (float) Math.toRadians(random.nextInt(360) + 1);
		float distance = random.nextInt(200) + 50;
		int size = random.nextInt(10) + 5;
		float scale = 0.1f;
		/**
		 * Scale starts at 0.1 and grows 0.05 per frame until it is no longer below 1, so new stars
		 * start small and slow.
		 */
		int speed = size;
		/**
		 * Sizes 5 to 14 give grey channel values from 90 to 252, so bigger stars are brighter.
		 */
		int color = Color.rgb(size * 18, size * 18, size * 18);
	}

	public Stars(int num) {
		origin.x = 320;
		origin.y = 480;
		stars = new Star[num];
		for (int i = 0; i < stars.length; i++)
			stars[i] = new Star();
	}

	public void draw(Graphics g, float deltaTime) {
		float f = deltaTime * 50;
		for (int i = 0; i < stars.length; i++) {
			PointF p = getPoint(stars[i].distance, stars[i].angle);
			g.drawRect((int) p.x, (int) p.y, (int) (stars[i].size * stars[i].scale), (int) (stars[i].size * stars[i].scale), stars[i].color);
			if (stars[i].distance > 600)
				stars[i] = new Star();

			// Movement scales with deltaTime times 50. A size 9 star at full scale with deltaTime
			// 0.02 moves 9 * 1 / 3 * 1 = 3 pixels.
			stars[i].distance += stars[i].speed * stars[i].scale / 3 * f;

			if (stars[i].scale < 1)
				stars[i].scale += 0.05f;

		}
	}

	public PointF getPoint(float distance, float angle) {
		PointF newPoint = new PointF();
		newPoint.x = (float) (origin.x + distance * Math.cos(angle));
		newPoint.y = (float) (origin.y + distance * Math.sin(angle));
		return newPoint;
	}

}
