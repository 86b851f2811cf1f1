/*
 * Plays early levels with the on-screen pad (left at (35, 150), right at (325, 150), jump at
 * (1104, 224)) to hit blocks and take what comes out. Each test then checks score, coins,
 * counters, the player's form and the blocks in level.blockGrid. Every test opens the grid for 1 s
 * before startLevel. The helpers are timed moves: runTo stops at an x, jump holds 0.5 s and waits
 * 0.8 s, and climbTheRow backs off, jumps and walks onto the row of blocks. Three map coins give
 * 150, so a coin is worth 50 in the expected scores.
 */
package super_.smash.world.bros.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import super_.smash.world.bros.GameTestBase;
import super_.smash.world.bros.entity.BasePlatform;
import super_.smash.world.bros.entity.enemy.WormEnemy;

/** Map coins, "?" blocks, bricks, hidden blocks, crumbling blocks and the items they give. */
public class BlocksTest extends GameTestBase {
	/** Opens level n from the grid, with the player's saved form kept for it. */
	private Level level(final int n, final int form) {
		prefs("levels").edit().putInt("playerState", form).putInt("playerStateInLevel", n - 1).commit();
		tap(600, 400);
		run(1f);
		return startLevel(n);
	}

	/** Runs right with the move pad until the player reaches x. */
	private void runTo(final Level level, final float x) {
		press(325, 150);
		// At most 250 steps of 0.02 s, 5 s in all, even if x is never reached.
		for (int i = 0; i < 250 && level.player.z() < x; i++) {
			run(0.02f);
		}
		release(325, 150);
	}

	private void jump() {
		press(1104, 224);
		run(0.5f);
		release(1104, 224);
		run(0.8f);
	}

	/** Backs off left, jumps and lands on the row of blocks, where an item that came out sits. */
	private void climbTheRow(final float back, final float forward) {
		press(35, 150);
		run(back);
		release(35, 150);
		press(1104, 224);
		run(0.4f);
		release(1104, 224);
		press(325, 150);
		run(forward);
		release(325, 150);
	}

	@Test
	public void mapCoinsAndACoinBlockPayCoinsAndScoreOnceAndTheHudShowsThem() {
		final Level level = level(1, 0);
		runTo(level, 634);
		// Three map coins lie before x 634, paying 50 each.
		assertEquals(3, level.coinsCollected);
		assertEquals(150, level.score);
		jump();
		// The jump hits a coin block for the fourth coin and 50 more points.
		assertEquals(4, level.coinsCollected);
		assertEquals(200, level.score);
		assertEquals("Coins 4", hud(level, "Coins"));
		assertEquals("Score 200", hud(level, "Score"));
		final BasePlatform block = level.blockGrid[12][19];
		assertTrue(block.u());
		// After paying, the block stays visible with aM equal to ac() − 1, and a second jump under
		// it adds no coin.
		assertEquals(block.ac() - 1, block.aM);
		jump();
		assertEquals(4, level.coinsCollected);
	}

	@Test
	public void aMushroomFromABlockGrowsThePlayerWhoThenBreaksABrick() {
		final Level level = level(2, 0);
		runTo(level, 568);
		jump();
		assertEquals(0, level.player.form);
		assertTrue(find(level, CollectibleBonusMushroom.class).u());
		// Backing off 0.4 s and walking 0.3 s puts the player on the row where the mushroom sits;
		// taking it must give form 1 and 200 points.
		climbTheRow(0.4f, 0.3f);
		assertEquals(1, level.player.form);
		assertEquals(200, level.score);
		run(1f);
		press(35, 150);
		run(0.6f);
		release(35, 150);
		run(0.3f);
		runTo(level, 505);
		final BasePlatform brick = level.blockGrid[12][15];
		jump();
		// The jump at x 505 must remove the brick at blockGrid[12][15], and the test also expects
		// enemiesStomped 1 and 10 more points.
		assertFalse(brick.u());
		assertEquals(1, level.enemiesStomped);
		assertEquals(210, level.score);
	}

	@Test
	public void aDiamondBlockPaysWhenTouchedAndAHiddenBlockAppearsWhenHitFromBelow() {
		final Level level = level(4, 0);
		final HitBlock hidden = find(level, HitBlock.class);
		// The hidden block starts with u() false. Once hit from below at x 572, it must become
		// visible, with an active body and a place at blockGrid[11][17].
		assertFalse(hidden.u());
		runTo(level, 442);
		jump();
		final BasePlatform block = level.blockGrid[12][13];
		assertEquals(block.ac() - 1, block.aM);
		climbTheRow(0.25f, 0.25f);
		assertEquals(350, level.score);
		assertFalse(find(level, CollectibleBonusDiamond.class).u());
		press(35, 150);
		run(0.5f);
		release(35, 150);
		runTo(level, 572);
		jump();
		assertTrue(hidden.u());
		assertTrue(hidden.body.isActive());
		assertEquals(hidden, level.blockGrid[11][17]);
		assertEquals(1, level.hiddenBlocksFound);
		assertEquals(1, level.coinsCollected);
		// Finding it pays one coin, raising the score by 50, from 350 to 400.
		assertEquals(400, level.score);
	}

	@Test
	public void aStarFromABrickMakesThePlayerInvincibleToTheWormHeRunsInto() {
		final Level level = level(13, 0);
		runTo(level, 378);
		jump();
		assertFalse(find(level, ItemBlockStar.class).u());
		assertEquals(250, level.score);
		// The star from the brick hit at x 378 makes the player invincible at once. Running into
		// the worm then kills the worm, while the player keeps form 0 and stays alive.
		assertTrue(level.player.invincible);
		final WormEnemy worm = find(level, WormEnemy.class);
		runTo(level, worm.z());
		run(0.5f);
		assertTrue(worm.dead);
		assertEquals(0, level.player.form);
		assertFalse(level.player.dead);
		until(() -> !level.player.invincible);
		run(1f);
		// One second after invincibility ends, the invincibility music must have stopped and the
		// level's music must be playing again.
		assertFalse(game.invincibilityMusic.playing);
		assertTrue(game.level.currentMusic.playing);
	}

	@Test
	public void aBigPlayerGetsAFlowerFromAMushroomBlockAndTheFireForm() {
		final Level level = level(2, 1);
		runTo(level, 568);
		jump();
		assertTrue(find(level, CollectibleBonusPowerUp.class).u());
		climbTheRow(0.4f, 0.3f);
		assertEquals(2, level.player.form);
		assertEquals(200, level.score);
	}

	/** Only the big player's sprite reaches down to the block top, which the crumble check needs. */
	@Test
	public void crumblingBlocksGiveWayUnderTheBigPlayer() {
		final Level level = level(7, 1);
		// The body is moved in units of 32: (1184, 150) becomes (37, 4.6875), the spot where
		// blockGrid[19][36] is expected to give way.
		level.player.body.setTransform(1184 / 32f, 150 / 32f, 0);
		final BasePlatform block = level.blockGrid[19][36];
		run(0.5f);
		assertTrue(block.u());
		run(1f);
		// The block must still be there after 0.5 s and gone after 1.5 s, with the player fallen
		// below A() 0.
		assertFalse(block.u());
		assertTrue(level.player.A() < 0);
	}
}
