/*
 * Opens level 1 with one saved "levels" value, drives it with HUD pad presses or keys A, D and Z,
 * and checks player.z(), player.A(), the camera's left edge and the projectiles after set
 * stretches of run time.
 */
package super_.smash.world.bros.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

import super_.smash.world.bros.GameTestBase;
import super_.smash.world.bros.entity.Bullet;

/** The level's controls: HUD move pad, jump and fire pads, keys A, D and Z; the camera. */
public class ControlsTest extends GameTestBase {
	/** Opens level 1 from the grid with one saved "levels" value set. */
	private Level level1(final String key, final int value) {
		// Committed before the taps that open the level, so the level starts with this value.
		prefs("levels").edit().putInt(key, value).commit();
		tap(600, 400);
		run(1f);
		tap(300, 590);
		run(3f);
		// Throws ClassCastException if the taps left another screen showing.
		return (Level) screen();
	}

	private Bullet flyingBullet(final Level level) {
		for (final Bullet b : level.projectiles) {
			// Returns the first active projectile with u() true, or null when there is none, which
			// fails the callers' assertNotNull.
			if (b.body.isActive() && b.u()) {
				return b;
			}
		}
		return null;
	}

	@Test
	public void padsRunAndJumpThePlayerTheCameraFollowsAndTheFlowerFormFires() {
		final Level level = level1("playerState", 2);
		final float groundY = level.player.A();
		press(325, 150);
		run(1.5f);
		final float x = level.player.z();
		assertTrue(x > 600);
		// The left edge must trail z() by 600, within 2: with z() at 900 it sits near 300.
		assertEquals(x - 600, activity.i_2.getCamera().left(), 2);
		release(325, 150);
		run(0.3f);
		assertEquals(x, level.player.z(), 1);
		press(35, 150);
		run(0.3f);
		release(35, 150);
		assertTrue(level.player.z() < x - 50);
		// The left edge is unchanged after a move back of over 50, so the camera does not follow
		// this short move left.
		assertEquals(x - 600, activity.i_2.getCamera().left(), 2);
		press(976, 96);
		// Looked up with no run time after the press, so the shot must appear on the press itself.
		final Bullet bullet = flyingBullet(level);
		assertNotNull(bullet);
		final float from = bullet.z();
		run(0.2f);
		assertTrue(bullet.z() < from - 100);
		release(976, 96);
		press(1104, 224);
		run(0.3f);
		assertTrue(level.player.A() > groundY + 150);
		release(1104, 224);
		run(1f);
		// Back within 1 of the starting A() after 1 s, so the jump lands on the same ground.
		assertEquals(groundY, level.player.A(), 1);
	}

	@Test
	public void keysARunLeftDRunsRightReleasingStopsAndZFiresASavedBullet() {
		final Level level = level1("bullets", 1);
		key(KeyEvent.KEYCODE_D, true);
		run(0.5f);
		key(KeyEvent.KEYCODE_D, false);
		final float x = level.player.z();
		assertTrue(x > 250);
		run(0.3f);
		assertEquals(x, level.player.z(), 1);
		key(KeyEvent.KEYCODE_A, true);
		run(0.3f);
		key(KeyEvent.KEYCODE_A, false);
		final float back = level.player.z();
		assertTrue(back < x - 50);
		run(0.3f);
		assertEquals(back, level.player.z(), 1);
		key(KeyEvent.KEYCODE_Z, true);
		key(KeyEvent.KEYCODE_Z, false);
		assertNotNull(flyingBullet(level));
	}
}
