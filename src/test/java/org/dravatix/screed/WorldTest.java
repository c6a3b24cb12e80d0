/*
 * Tests World's well rules on hand-built grids of 10 columns by 20 rows. Positive cells are live
 * bricks and negative ones are settled, since a drop turns 3 into -3. Each test makes its own
 * world, sets cells directly and checks what shifting, dropping, holding and clearing do.
 */
package org.dravatix.screed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rules of the well that the game's moves rest on.
 */
public class WorldTest {

	/** A world with an empty grid and no group counted. */
	static World empty() {
		// The grid and counts are replaced so every cell and count starts at zero.
		World world = new World();
		world.grid = new int[10][20];
		world.brickCount = new int[4];
		world.totalBricks = 0;
		return world;
	}

	@Test
	public void shiftsStopAtTheWallsAndAtSettledBricks() {
		World world = empty();
		world.grid[0][5] = 2;
		assertFalse(world.shiftLeft());
		world.grid[1][5] = -2;
		assertFalse(world.shiftRight());
		// A live brick at the right wall makes the whole right shift fail.
		world.grid[9][7] = 1;
		assertFalse(world.shiftRight());
		assertTrue(world.shiftLeft());
		assertEquals(1, world.grid[8][7]);
	}

	@Test
	public void bricksSettleOnTheFloorAndOnSettledBricks() {
		World world = empty();
		// The brick at column 2 stops on the floor, row 19, and the one at column 4 stops on the
		// settled brick below it.
		world.grid[2][18] = 3;
		world.grid[4][17] = 3;
		world.grid[4][19] = -1;
		world.liveBricks = 2;
		world.dropBricks();
		assertEquals(-3, world.grid[2][19]);
		assertEquals(-3, world.grid[4][18]);
		assertEquals(0, world.liveBricks);
	}

	@Test
	public void holdIsRefusedOnceABrickSettledAndSwapsOnTheSecondHold() {
		World world = new World();
		int first = world.currentBricks;
		assertTrue(world.hold());
		assertEquals(first, world.hold);
		world.addBricks(world.newNext);
		world.dropBricks();
		int second = world.newNext;
		world.addBricks(second);
		assertTrue(world.hold());
		assertEquals(second, world.hold);
		assertEquals(first, world.newHold);

		World settled = new World();
		settled.liveBricks--;
		assertFalse(settled.hold());
	}

	@Test
	public void gridLevelPicksTheMostCommonKindOnlyWhenLevelAndAtATenth() {
		World world = empty();
		for (int x = 0; x < 10; x++)
			world.grid[x][19] = -2;
		// Index 1 holds the count for kind 2, the value gridLevel reports in remove.
		world.brickCount[1] = 10;
		world.totalBricks = 11;
		assertFalse(world.gridLevel());
		world.totalBricks = 10;
		world.grid[3][19] = 0;
		assertFalse(world.gridLevel());
		world.grid[3][19] = -2;
		assertTrue(world.gridLevel());
		assertEquals(2, world.remove);

		// Ten cleared cells give 10 points, which removeBricks adds to the score.
		world.countPoints();
		assertEquals(10, world.points);
		world.removeBricks();
		assertEquals(10, world.score);
		assertEquals(1, world.level);
		assertEquals(0.74f, world.tick, 1e-6);
		assertEquals(0, world.grid[0][19]);
	}
}
