/*
 * Plays levels with moving platforms, a trampoline and spikes, steering the player with the D and
 * A keys and the jump button at (1104, 224), and polls positions and velocities with until().
 * play() goes through startLevel, while dropOn() starts a stage directly at a checkpoint above a
 * chosen platform. Both store the player form in preferences first. on() and under() find the
 * platform the player stands on, and rides() uses them to require that one platform carries the
 * player a set distance.
 */
package super_.smash.world.bros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.KeyEvent;


import org.junit.Test;

import super_.smash.world.bros.enemy.Enemy;
import super_.smash.world.bros.entity.MotorPlatform;
import super_.smash.world.bros.entity.PhysicsEntity;
import super_.smash.world.bros.entity.PlatformSegment;
import super_.smash.world.bros.entity.RotatingPlatform;
import super_.smash.world.bros.entity.ShuttlePlatform;
import super_.smash.world.bros.loader.LevelLoader;
import super_.smash.world.bros.scene.Level;
import super_.smash.world.bros.scene.LevelSelectScene;

/** Each platform kind carries a (big) player; the trampoline throws the player up; spikes kill. */
public class PlatformsTest extends GameTestBase {
	/**
	 * Set by play() and dropOn() and read by the helpers, so one of those must run before on(),
	 * under() or rides().
	 */
	private Level level;

	/** Starts level n with the saved form (0 small, 1 big). */
	private void play(final int n, final int form) {
		prefs("levels").edit().putInt("playerState", form).putInt("playerStateInLevel", n).commit();
		level = startLevel(n);
	}

	/** Builds level n with a big player restored at the checkpoint (x, y), above a platform, and waits out most of the intro. */
	private void dropOn(final int n, final float x, final float y) {
		prefs("levels").edit().putInt("playerState", 1).putInt("playerStateInLevel", n).commit();
		game.checkpointReached = true;
		// Pixel positions are divided by 32 for the checkpoint: x 1056 becomes 33 and y 400
		// becomes 12.5.
		game.checkpointX = x / 32;
		game.checkpointY = y / 32;
		LevelLoader.getInstance().startStage(activity.i_2, n);
		run(2.5f);
		level = (Level) screen();
	}

	private void stop() {
		key(KeyEvent.KEYCODE_A, true);
		key(KeyEvent.KEYCODE_A, false);
	}

	/** The player stands on the platform: its feet on the top, over it. */
	private boolean on(final org.andengine.c.a_2 platform) {
		// The player's height above the platform's top, taken as the platform's A() plus half of
		// D() times I(). For A() 200, D() 32 and I() 1 the top is 216, so a player A() of 256
		// gives 40, inside the 25 to 55 band.
		final float above = level.player.A() - platform.A() - platform.D() * platform.I() / 2;
		return above > 25 && above < 55 && Math.abs(level.player.z() - platform.z()) < 70;
	}

	private org.andengine.c.a_2 under() {
		for (int i = 0; i < level.M(); i++) {
			final Object child = level.c(i);
			// The player and enemies are left out, so only other c.e.e children count, and the
			// first one in child order that passes on() wins.
			if (child != level.player && !(child instanceof Enemy) && child instanceof org.andengine.c.e.e
					&& on((org.andengine.c.a_2) child)) {
				return (org.andengine.c.a_2) child;
			}
		}
		return null;
	}

	/** Within 3 s the player rides one platform for at least the given distance. */
	private void rides(final Class<?> kind, final float distance) {
		org.andengine.c.a_2 platform = null;
		float x = 0, y = 0;
		// 150 steps of 0.02 s give the 3 s limit.
		for (int i = 0; i < 150; i++) {
			run(0.02f);
			final org.andengine.c.a_2 now = under();
			// Any change of platform, including stepping off to null, restarts the distance from
			// the new platform's position, so the whole distance must be covered on one platform
			// without a break.
			if (now != platform) {
				platform = now;
				x = now == null ? 0 : now.z();
				y = now == null ? 0 : now.A();
			} else if (now != null && Math.hypot(now.z() - x, now.A() - y) >= distance) {
				// A nested class whose enclosing class is kind also passes, so inner platform
				// types satisfy a check for their outer class.
				assertTrue(kind.getSimpleName(), kind.isInstance(now) || now.getClass().getEnclosingClass() == kind);
				return;
			}
		}
		fail(kind.getSimpleName());
	}

	@Test
	public void horizontalPlatformCarriesAStandingPlayer() {
		play(15, 1);
		final PhysicsEntity platform = find(level, PhysicsEntity.class);
		key(KeyEvent.KEYCODE_D, true);
		until(() -> level.player.z() >= 440);
		stop();
		// The jump is timed for when the platform moves left and is left of x 720.
		until(() -> platform.platformBody.getLinearVelocity().x < 0 && platform.z() < 720);
		press(1104, 224);
		run(0.25f);
		release(1104, 224);
		until(() -> on(platform));
		final float dx = level.player.z() - platform.z(), x = platform.z();
		run(1f);
		assertTrue(on(platform) && Math.abs(platform.z() - x) > 150);
		// Staying within 3 of the starting offset while the platform moves more than 150 shows the
		// player is carried along.
		assertEquals(dx, level.player.z() - platform.z(), 3);
	}

	@Test
	public void trampolineThrowsThePlayerHigh() {
		play(25, 1);
		key(KeyEvent.KEYCODE_D, true);
		until(() -> level.player.z() >= 300);
		press(1104, 224);
		until(() -> level.player.z() >= 384);
		stop();
		release(1104, 224);
		// The throw is detected once the upward velocity exceeds 50, and the highest A() over the
		// next 1.5 s must then exceed 600.
		until(() -> level.player.body.getLinearVelocity().y > 50);
		float top = 0;
		for (int i = 0; i < 30; i++) {
			run(0.05f);
			top = Math.max(top, level.player.A());
		}
		assertTrue(top > 600);
	}

	@Test
	public void spikesKillASmallPlayer() {
		play(17, 0);
		key(KeyEvent.KEYCODE_D, true);
		until(() -> level.player.killed);
		assertTrue(level.player.z() > 400 && level.player.z() < 560);
		// The kill must lead, within 2.6 s, to a LevelSelectScene child scene.
		run(2.6f);
		assertTrue(level.childScene() instanceof LevelSelectScene);
	}

	@Test
	public void everyOtherPlatformKindCarriesThePlayer() {
		tap(600, 400); // the grid loads the level-select art that startStage frees
		run(0.5f);
		dropOn(5, 1056, 400);
		rides(PhysicsEntity.class, 100);
		dropOn(11, 672, 200);
		rides(ShuttlePlatform.class, 100);
		dropOn(11, 992, 330);
		rides(PhysicsEntity.class, 60);
		dropOn(12, 1184, 600);
		rides(PlatformSegment.class, 60);
		dropOn(12, 864, 700);
		rides(RotatingPlatform.class, 100);
		dropOn(12, 512, 500);
		final MotorPlatform motor = find(level, MotorPlatform.class);
		until(() -> on(motor));
		run(0.2f);
		final float y = motor.A();
		run(0.3f);
		// While the player stands on the motor platform, its A() must be exactly unchanged over
		// 0.3 s.
		assertTrue(on(motor) && motor.A() == y);
	}
}
