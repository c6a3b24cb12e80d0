package org.dravatix.screed;

import java.util.Random;

//State of the world, in terms of the bricks.
public class World {
	static final float TICK_DECREMENT = 0.01f;
	static final float TICK_INITIAL = 0.75f;
	float tickTime = 0.0f;
	float tick = TICK_INITIAL;
	public boolean gameOver = false;
	//Current score
	public int score = 0;
	public int points = 0;
	//Current level
	public int level = 0;
	//Grid holds the current blocks
	public int[][] grid = new int[10][20];

	//Pool holds the next few items to drop
	public int[] next = new int[3];
	public int hold = 0;
	public int currentBricks = 0;
	public int liveBricks = 0;
	public int totalBricks = 0;
	public int[] brickCount = new int[4];
	public int remove = 0;
	public int newHold = 0;
	public int newNext = 0;
	public boolean freshBricks = true;
	public boolean addLock = false;
	public boolean holdLock = false;
	public boolean fallLock = false;
	Random random = new Random();
	public World() {
		for (int x = 0; x < (grid.length); x++) {
			for (int y = 0; y < (grid[0].length); y++) {
				grid[x][y] = 0;
			}
		}
		for (int x = 0; x < 3; x++) {
			next[x] = random.nextInt(4) + 1;
		}
		addBricks(random.nextInt(4) + 1);
	}
	//Place a new group of bricks at the top; the game ends if the spot is taken
	public void addBricks(int bricks) {
		currentBricks =  bricks;
		liveBricks = currentBricks;
		totalBricks += currentBricks;
		switch (bricks) {
		case 1:
			if (grid[5][0] != 0) {
				gameOver = true;
			}
			// The group is placed even when the spot was taken, overwriting the cell.
			grid[5][0] = 1;
			brickCount[0]++;
			break;
		case 2:
			if (grid[4][0] != 0 || grid[5][0] != 0) {
				gameOver = true;
			}
			grid[4][0] = 2;
			grid[5][0] = 2;
			brickCount[1] += 2;
			break;
		case 3:
			if (grid[4][0] != 0 || grid[5][0] != 0 || grid[6][0] != 0) {
				gameOver = true;
			}
			grid[4][0] = 3;
			grid[5][0] = 3;
			grid[6][0] = 3;
			brickCount[2] += 3;
			break;
		case 4:
			if (grid[3][0] != 0 || grid[4][0] != 0 || grid[5][0] != 0 || grid[6][0] != 0) {
				gameOver = true;
			}
			grid[3][0] = 4;
			grid[4][0] = 4;
			grid[5][0] = 4;
			grid[6][0] = 4;
			brickCount[3] += 4;
			break;
		}
		newHold = 0;
		newNext = 0;
		freshBricks = true;
	}
	//Updates the "next" array of blocks
	public void updateNext() {
		next[0] = next[1];
		next[1] = next[2];
		next[2] = (random.nextInt(4)+1);
		// A new queue entry allows holding again.
		holdLock = false;
	}
	//Attempt to shift all the blocks left. Returns if successful
	public boolean shiftLeft() {
		boolean success = false;
		// Scanning from the left means a moved brick is not visited again, so each shifts at most
		// one column.
		for (int x = 1; x < grid.length; x++) {
			for (int y = 0; y < grid[0].length; y++) {
				if (grid[x][y] > 0) {
					if (grid[x-1][y] == 0) {
						grid[x-1][y] = grid[x][y];
						grid[x][y] = 0;
						success = true;
					}
				}
			}
		}
		return success;
	}
	//Shift all blocks right
	public boolean shiftRight() {
		boolean success = false;
		// Scanning from the right keeps each brick to a one-column move.
		for (int x = (grid.length-2); x >= 0; x--) {
			for (int y = 0; y < grid[0].length; y++) {
				if (grid[x][y] > 0) {
					if (grid[x+1][y] == 0) {
						grid[x+1][y] = grid[x][y];
						grid[x][y] = 0;
						success = true;
					}
				}
			}
		}
		return success;
	}
	//Shift all blocks down
	public boolean shiftDown() {
		boolean success = false;
		// Scanning from the bottom row up moves each brick at most one row per call, and a brick
		// lands on the floor or on any nonzero cell.
		for (int x = (grid.length-1); x >= 0; x--) {
			for (int y = (grid[0].length-1); y >= 0; y--) {
				if (grid[x][y] > 0 && (y == (grid[0].length-1) || grid[x][y+1] != 0)) {
					// Settled bricks are stored negated; a positive cell is falling, negative is
					// settled, zero is empty, and the magnitude is the group size 1 to 4.
					grid[x][y] = -grid[x][y];
					liveBricks--;
				}
				else if (grid[x][y] > 0) {
					grid[x][y+1] = grid[x][y];
					grid[x][y] = 0;
					success = true;
				}
			}
		}
		// With nothing moving, either the grid is ready for a removal, which locks falling, or the
		// next group is queued once via newNext.
		if (!success) {
			if (gridLevel()) {
				fallLock = true;
			}
			else {
				if (newNext == 0 && newHold == 0) {
					newNext = next[0];
					updateNext();
					fallLock = false;
				}
			}
		}

		return success;
	}
	//Determine if every row is either fully settled or free of settled bricks, and pick the brick type to remove
	public boolean gridLevel() {
		boolean gridLevel = false;
		// Levelling is only checked when totalBricks is a multiple of ten; the <= also covers a
		// negative remainder.
		if ((totalBricks % 10) <= 0) {
			boolean colorEval = false;
			// Column 0 decides whether a row must be fully settled or hold no settled bricks at
			// all.
			for (int y = 0; y < (grid[0].length); y++) {
				if (grid[0][y] < 0) {
					colorEval = true;
				}
				else {
					colorEval = false;
				}
				for (int x = 0; x < (grid.length); x++) {
					if ((colorEval && (grid[x][y] == 0)) || (!colorEval && (grid[x][y] < 0))) {
						return gridLevel;
					}
				}
			}
			int highest = 0;
			for (int i = 0; i < brickCount.length; i++) {
				// The strict comparison gives ties to the smaller group size, so remove ends up in
				// 1 to 4.
				if (brickCount[i] > highest) {
					highest = brickCount[i];
					remove = (i+1);
				}
			}
			if (highest != 0) {
				gridLevel = true;
			}
		}
		return gridLevel;
	}
	//Finish the drop completely
	public void dropBricks() {
		while (shiftDown()) {
			
		}
	}

	//Send the current brick to the holding spot
	public boolean hold() {
		boolean success = true;
		// Holding is refused once any brick of the current group has settled, or while falling is
		// locked or a new group is pending.
		if (!holdLock && !fallLock && newNext <= 0 && (currentBricks - liveBricks) <= 0) {
			for (int x = 0; x < grid.length; x++) {
				for (int y = 0; y < grid[0].length; y++) {
					if (grid[x][y] > 0) {
						grid[x][y] = 0;
					}
				}
			}
			//Send live bricks to holding location
			//Check to see if holding space is empty
			if (hold == 0 && newNext == 0 && newHold == 0) {
				//The holding space is empty, so fill with bricks
				hold = currentBricks;
				//Trigger an update to the next queue
				newNext = next[0];
				updateNext();
			}
			else if (newHold == 0 && newNext == 0) {
				//Holding space is filled, swap
				int temp = hold;
				hold = currentBricks;
				newHold = temp;
			}
			// hold now equals currentBricks, so this undoes the count added by addBricks, e.g. a
			// group of 3 added 3 and removes 3.
			brickCount[(currentBricks-1)] -= hold;
			totalBricks -= hold;
			holdLock = true;
		}
		else {
			success = false;
		}
		return success;
	}
	public void countPoints() {
		for (int x = 0; x < (grid.length); x++) {
			for (int y = 0; y < (grid[0].length); y++) {
				// Only settled bricks of the type chosen for removal are counted.
				if (grid[x][y] == -remove) {
					points += 1;
				}
			}
		}
	}
	public void removeBricks() {
		for (int x = 0; x < (grid.length); x++) {
			for (int y = 0; y < (grid[0].length); y++) {
				// Every settled brick is made live again so the whole stack falls after the
				// removal.
				if (grid[x][y] < 0) {
					grid[x][y] = -grid[x][y];
					liveBricks++;
				}
				if (grid[x][y] == remove) {
					grid[x][y] = 0;
					brickCount[remove-1]--;
					totalBricks--;
					score++;
				}
			}
		}
		// Each level cuts the tick by 0.01 for the first 50 levels, e.g. 0.75 falls to 0.25 at
		// level 50.
		if (level < 50 && tick > TICK_DECREMENT) {
			tick -= TICK_DECREMENT;
		}
		level++;
		points = 0;
		remove = 0;
	}
	public void update(float delta) {
		if (!gameOver) {
			tickTime += delta;
			// A large delta runs several drop steps, one per elapsed tick.
			while (tickTime > tick) {
				tickTime -= tick;
				shiftDown();
			}
		}
	}
}
