/*
 * Robolectric tests that enter and leave the bonus rooms of levels 3, 6 and 9. They check the
 * player's x, whether bonusLayer is visible, which music object plays, the camera's left edge and
 * the coin count. Entry is a pipe hop plus the pipe button, or a balloon in level 6, and
 * intoTheRoom wraps the pipe route for the water room. Positions are world pixels compared within
 * 1 px unless a wider tolerance is given.
 */
package super_.smash.world.bros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

import super_.smash.world.bros.enemy.JumpingEnemy;
import super_.smash.world.bros.enemy.SlidingEnemy;
import super_.smash.world.bros.scene.Level;

public class BonusRoomTest extends GameTestBase {
	/** The pipe button's lower edge, below the d-pad's touch rectangle. */
	private void pipeButton() {
		tap(180, 66);
	}

	/** Starts level n and goes down its first pipe into the room, as the hop lands on it. */
	private Level intoTheRoom(final int n) {
		final Level level = startLevel(n);
		hop(level, 330, 395);
		pipeButton();
		// 2.5 s of game time covers the trip down the pipe, and callers assert straight after it.
		run(2.5f);
		return level;
	}

	private float cameraLeft() {
		return activity.i_2.getCamera().left();
	}

	@Test
	public void underRoomThroughTheEnterAndExitPipes() {
		final Level level = startLevel(3);
		// Read before entering, so the exit can be checked to bring back this very music object.
		final org.andengine.a.b.a_2 levelMusic = level.currentMusic;
		hop(level, 330, 395);
		pipeButton();
		run(2.5f);
		// In the room (x 1408 on): dropped at the fall x, room shown, room music, camera in the room.
		assertEquals(1568f, level.player.z(), 1f);
		assertTrue(level.bonusLayer.u());
		assertSame(game.undergroundMusic, level.currentMusic);
		assertTrue(level.currentMusic.playing && !levelMusic.playing);
		assertEquals(1472f, cameraLeft(), 1f);
		// The lower row of six coins on the way to the exit pipe.
		hop(level, 2410, 2475);
		assertTrue(DeathTest.texts(activity.i_2.getCamera().o).contains(activity.getString(R.string.coins) + "\n8"));
		pipeButton();
		// 3.5 s covers the exit pipe, a second more than the entry is given.
		run(3.5f);
		// Back out of the pipe at the spawn point (736), standing on it, with the level's music.
		assertEquals(736f, level.player.z(), 1f);
		assertEquals(202.8f, level.player.A(), 1f);
		assertFalse(level.bonusLayer.u());
		assertSame(levelMusic, level.currentMusic);
		assertTrue(levelMusic.playing && !game.undergroundMusic.playing);
		assertEquals(136f, cameraLeft(), 1f);
		key(KeyEvent.KEYCODE_D, true);
		// 0.5 s with D held must carry the player past 800, so movement still works after the
		// room.
		run(0.5f);
		assertTrue(level.player.z() > 800);
		// The room's contacts ended with it: a jump still takes off.
		press(1104, 224);
		run(0.1f);
		assertTrue(level.player.A() > 200);
	}

	@Test
	public void cloudRoomByBalloonAndOutThroughTheCloudsExit() {
		final Level level = startLevel(6);
		final org.andengine.a.b.a_2 levelMusic = level.currentMusic;
		// Bump the balloon block at x 256; the balloon settles 160 px above it.
		key(KeyEvent.KEYCODE_D, true);
		// until gives up after 30 s without failing, so the asserts that follow are what catch a
		// run that never arrives.
		until(() -> level.player.z() >= 250);
		// Releasing A ends the run started with D, the same step hop uses to stop.
		key(KeyEvent.KEYCODE_A, false);
		tap(1104, 224);
		run(1f);
		// From the pipe at 384, jump left into the balloon: it carries the player up to the clouds.
		hop(level, 330, 395);
		key(KeyEvent.KEYCODE_A, true);
		press(1104, 224);
		run(1.5f);
		key(KeyEvent.KEYCODE_A, false);
		release(1104, 224);
		run(3.5f);
		assertEquals(1568f, level.player.z(), 1f);
		assertTrue(level.bonusLayer.u());
		assertSame(game.warpMusic, level.currentMusic);
		assertTrue(game.warpMusic.playing && !levelMusic.playing);
		// Along the room's coins to the exit strip, which drops the player at clouds_finish (768).
		key(KeyEvent.KEYCODE_D, true);
		// The wait ends when x falls under 1000, which the room (from 1408) never gives, so it
		// marks the exit's drop to 768.
		until(() -> level.player.z() < 1000);
		key(KeyEvent.KEYCODE_A, false);
		run(2f);
		assertEquals(768f, level.player.z(), 1f);
		assertEquals(168f, cameraLeft(), 1f);
		assertFalse(level.bonusLayer.u());
		assertSame(levelMusic, level.currentMusic);
		assertTrue(levelMusic.playing && !game.warpMusic.playing);
		assertTrue(DeathTest.texts(activity.i_2.getCamera().o).contains(activity.getString(R.string.coins) + "\n6"));
	}

	@Test
	public void waterRoomIsSwumThroughAndLeftOnFoot() {
		final Level level = intoTheRoom(9);
		assertTrue(level.player.swimming);
		assertSame(game.waterMusic, level.currentMusic);
		assertTrue(game.waterMusic.playing);
		// Strokes of the jump button lift the player and leave bubbles.
		final int children = level.M();
		// Each stroke takes 0.15 s: tap's two 0.05 s steps plus 0.05 s. Eight strokes span 1.2 s.
		for (int k = 0; k < 8; k++) {
			tap(1104, 224);
			run(0.05f);
		}
		assertTrue(level.player.A() > 300);
		assertTrue(level.M() > children);
		// Strokes on, held left against the room's wall, meet its ceiling: the swimmer stays in the room.
		// Shots take the octopus and the sea fish out first, which would reach a player waiting there.
		find(level, JumpingEnemy.class).hurt(-1);
		find(level, SlidingEnemy.class).hurt(-1);
		key(KeyEvent.KEYCODE_A, true);
		// Each stroke here takes 0.2 s (a 0.1 s tap plus 0.1 s), so 22 strokes give 4.4 s of
		// swimming against the wall.
		for (int k = 0; k < 22; k++) {
			tap(1104, 224);
			run(0.1f);
		}
		// x above 1440 keeps the player inside the room's left wall at 1408, and y under 704 shows
		// the ceiling held.
		assertTrue(level.player.z() > 1440 && level.player.A() < 704);
		assertEquals(1472f, cameraLeft(), 1f);
		// Swim up onto the exit pipe at 2464 and leave: on foot again, with the level's music.
		key(KeyEvent.KEYCODE_D, true);
		until(() -> level.player.z() >= 2380);
		// At most six strokes, stopping early once x reaches 2475, lift the swimmer over the pipe.
		for (int k = 0; k < 6 && level.player.z() < 2475; k++) {
			tap(1104, 224);
			run(0.05f);
		}
		until(() -> level.player.z() >= 2475);
		key(KeyEvent.KEYCODE_A, false);
		run(1f);
		pipeButton();
		run(3.5f);
		assertEquals(736f, level.player.z(), 1f);
		assertFalse(level.player.swimming);
		assertSame(game.levelMusic, level.currentMusic);
		assertTrue(game.levelMusic.playing && !game.waterMusic.playing);
	}

	@Test
	public void seaFishIsGoneAtTheWaterRoomsLeftWall() {
		final Level level = intoTheRoom(9);
		// A shot takes the octopus out, which would leap onto the player before the fish is by.
		find(level, JumpingEnemy.class).hurt(-1);
		// The sea fish (from 2368) swims left through the room; at its left wall (x 1408) it stops,
		// its body goes and it fades out, instead of flying on through the main level.
		final SlidingEnemy fish = find(level, SlidingEnemy.class);
		until(() -> fish.z() < 1408);
		run(0.5f);
		assertFalse(fish.body.isActive());
		// 8 px of slack, wider than elsewhere, lets the fish's stopping point land a little to
		// either side of 1408.
		assertEquals(1408f, fish.z(), 8f);
		run(3f);
		assertFalse(fish.u());
		assertFalse(level.player.killed);
	}
}
