/*
 * Robolectric tests of enemies on levels 13, 21, 23, 25 and 50: walking, turning, being stomped,
 * shot or hit by a kicked shell, and how they hurt the player. play saves the starting form before
 * the level opens, and jump, fire and stop are fixed input sequences. vx reads an enemy's
 * horizontal body velocity, whose sign gives its direction.
 */
package super_.smash.world.bros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.physics.box2d.BodyDef;


import org.junit.Test;

import super_.smash.world.bros.enemy.BouncingEnemy;
import super_.smash.world.bros.enemy.Enemy;
import super_.smash.world.bros.enemy.LaunchingEnemy;
import super_.smash.world.bros.enemy.WalkingEnemy;
import super_.smash.world.bros.entity.enemy.BeeEnemy;
import super_.smash.world.bros.entity.enemy.FlyingAnimationEnemy;
import super_.smash.world.bros.entity.enemy.FlyingEnemy;
import super_.smash.world.bros.entity.enemy.WormEnemy;
import super_.smash.world.bros.scene.Level;
import super_.smash.world.bros.scene.LevelSelectScene;

/** Walkers, shells, bullets and the flyers, played on the levels that hold them. */
public class EnemiesTest extends GameTestBase {
	private Level level;

	/** Starts level n with the saved form (0 small, 1 big, 2 fire). */
	private void play(final int n, final int form) {
		// Written as DeathTest does, with playerStateInLevel equal to the level about to start.
		prefs("levels").edit().putInt("playerState", form).putInt("playerStateInLevel", n).commit();
		level = startLevel(n);
	}

	private static float vx(final Enemy enemy) {
		return enemy.body.getLinearVelocity().x;
	}

	private void jump() {
		press(1104, 224);
		// The button stays down 0.3 s: the 0.05 s inside press plus 0.25 s.
		run(0.25f);
		release(1104, 224);
	}

	private void fire() {
		// 976, 96 is the fire button, and 0.5 s passes after each shot before the test checks its
		// effect.
		tap(976, 96);
		run(0.5f);
	}

	private void stop() {
		// A down then A up ends a run started with D and leaves no key held.
		key(KeyEvent.KEYCODE_A, true);
		key(KeyEvent.KEYCODE_A, false);
	}

	@Test
	public void wormTurnsAtThePostIsStompedAndTheSnailKillsTheSmallPlayer() {
		play(13, 0);
		final Enemy worm = find(level, WormEnemy.class);
		final float start = worm.z();
		float least = start;
		// Tracks the worm's least x over 1.5 s; together with vx > 0 afterwards, this shows it
		// turned rather than stood still.
		for (int i = 0; i < 15; i++) {
			run(0.1f);
			least = Math.min(least, worm.z());
		}
		// It walked left and turned back at the post that ends at x 576.
		assertTrue(least < start - 30 && least > 576 && vx(worm) > 0);
		until(() -> vx(worm) > 0 && worm.z() > 700);
		// The touch at 300, 150 is held until the player's x reaches 605.
		press(300, 150);
		until(() -> level.player.z() >= 605);
		release(300, 150);
		// The jump starts when the worm, heading left, is less than 85 px ahead.
		until(() -> vx(worm) < 0 && worm.z() - level.player.z() < 85);
		jump();
		until(() -> worm.dead);
		assertEquals(100, level.score);
		assertEquals(1, level.enemiesDefeated);
		// A y velocity above 10 is the bounce off the stomp.
		assertTrue(level.player.body.getLinearVelocity().y > 10);
		// The snail then kills the small player, leaving health 0.
		until(() -> level.player.killed);
		assertEquals(0, level.player.health);
		run(2.6f);
		assertTrue(level.childScene() instanceof LevelSelectScene);
	}

	@Test
	public void aStompedSnailShellIsKickedIntoTheWormAndTheTurtle() {
		play(21, 0);
		final Enemy snail = find(level, BouncingEnemy.class), worm = find(level, WormEnemy.class), turtle = find(level, WalkingEnemy.class);
		key(KeyEvent.KEYCODE_D, true);
		until(() -> level.player.z() >= 460);
		stop();
		until(() -> vx(snail) < 0 && snail.z() < 600);
		key(KeyEvent.KEYCODE_D, true);
		press(1104, 224);
		until(() -> level.player.z() >= 530);
		stop();
		release(1104, 224);
		until(() -> snail.stunned);
		assertEquals(snail.ac() - 1, snail.aM);
		// The player comes down on the shell again: the kick sends it right through both walkers.
		until(() -> turtle.dead);
		assertTrue(worm.dead && vx(snail) > 15 && !level.player.killed);
		assertEquals(400, level.score);
	}

	@Test
	public void fireFormShotsKillTheSnailAndWormNotTheTurtleAndATouchOnlyShrinks() {
		play(21, 2);
		final Enemy snail = find(level, BouncingEnemy.class), worm = find(level, WormEnemy.class), turtle = find(level, WalkingEnemy.class);
		// The first shot kills the snail at once; the worm is shot only after it comes within 600
		// px.
		fire();
		assertTrue(snail.dead);
		until(() -> worm.z() - level.player.z() < 600);
		fire();
		until(() -> worm.dead);
		// Two more shots and 1 s must still leave the turtle alive.
		fire();
		fire();
		run(1f);
		assertFalse(turtle.dead);
		assertEquals(2, level.enemiesDefeated);
		assertEquals(200, level.score);
		key(KeyEvent.KEYCODE_D, true);
		// With D held the player meets the turtle: the fire form drops straight to 0 and the
		// player lives.
		until(() -> level.player.form == 0);
		assertTrue(!level.player.killed && level.player.inAction);
	}

	@Test
	public void beeComesDownToThePlayerAndDropsWhenShotWhileTheVbirdBobs() {
		play(23, 2);
		final BeeEnemy bee = find(level, BeeEnemy.class);
		final FlyingEnemy vbird = find(level, FlyingEnemy.class);
		final float high = bee.A();
		until(() -> bee.A() < level.player.A() + 10);
		// The bee has come down more than 150 px, to below the player's y plus 10.
		assertTrue(high - bee.A() > 150);
		fire();
		assertTrue(bee.dead);
		// A shot bee gets a dynamic dropBody, and 0.5 s later it is over 100 px below the player.
		assertEquals(BodyDef.BodyType.DynamicBody, bee.dropBody.getType());
		run(0.5f);
		assertTrue(bee.A() < level.player.A() - 100);
		assertEquals(100, level.score);
		assertEquals(1, level.enemiesDefeated);
		key(KeyEvent.KEYCODE_D, true);
		until(() -> level.player.z() > 640);
		stop();
		float low = vbird.A(), top = low;
		// Samples the vbird's y every 0.1 s for 4 s; a spread above 100 px shows that it bobs.
		for (int i = 0; i < 40; i++) {
			run(0.1f);
			low = Math.min(low, vbird.A());
			top = Math.max(top, vbird.A());
		}
		assertTrue(vbird.active && top - low > 100);
	}

	@Test
	public void birdFliesLeftAndIsStompedFromATrampolineBounce() {
		play(25, 1);
		final Enemy bird = find(level, FlyingAnimationEnemy.class);
		until(() -> bird.z() < 750);
		key(KeyEvent.KEYCODE_D, true);
		until(() -> level.player.z() >= 300);
		press(1104, 224);
		until(() -> level.player.z() >= 384);
		stop();
		release(1104, 224);
		until(() -> bird.dead);
		assertTrue(bird.z() < 450);
		assertEquals(100, level.score);
		assertEquals(1, level.enemiesDefeated);
	}

	@Test
	public void aDiagonalChainBarHurtsOnlyThePlayerItCovers() {
		play(50, 0);
		final LaunchingEnemy chain = find(level, LaunchingEnemy.class); // bar 32 x 256 about (768, 288)
		chain.c(true); // held at the angles set below
		level.player.body.setTransform(651.5f / 32, 270f / 32, 0); // in the air left of the bar's centre
		run(0.02f);
		chain.d(230); // inside the box that the turned bar spans, clear of the bar
		chain.onTick();
		// Health is still 2 at the first angle; the drop to 0 at the second is the bar's hit.
		assertEquals(2, level.player.health);
		chain.d(258); // the bar points at the player
		chain.onTick();
		assertEquals(0, level.player.health);
	}
}
