/*
 * Fights the bosses of levels 10, 50 and 80, starting at a checkpoint in fire form with 10 saved
 * bullets and firing repeated Z taps until the level is finished. Each test then checks the boss,
 * the score, saved progress, achievements and which result panel was added to the level. child()
 * searches only an entity's direct children, so a panel is found only if it is a direct child of
 * the level.
 */
package super_.smash.world.bros.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.google.android.gms.games.Games;

import org.junit.Test;

import super_.smash.world.bros.GameTestBase;
import super_.smash.world.bros.R;
import super_.smash.world.bros.enemy.BossEnemy;
import super_.smash.world.bros.result.LevelCompleteScene;
import super_.smash.world.bros.result.LevelResultScene;

/** J10/J11: boss fights on levels 10, 50 and 80, their bonuses, world unlocks and result panels. */
public class BossTest extends GameTestBase {
	private static <T> T child(final org.andengine.c.a_2 parent, final Class<T> type) {
		for (int i = 0; i < parent.M(); i++) {
			if (type.isInstance(parent.c(i))) {
				return type.cast(parent.c(i));
			}
		}
		return null;
	}

	/** Starts boss level n in fire form with saved bullets from its checkpoint (x 1024). */
	private Level startBossLevel(final int n) {
		prefs("levels").edit().putInt("playerState", 2).putInt("playerStateInLevel", n - 1).putInt("bullets", 10).commit();
		game.checkpointReached = true;
		// The checkpoint is given in units of 32 px: 1024 / 32 puts x at 32.
		game.checkpointX = 1024 / 32f;
		game.checkpointY = 5f;
		tap(600, 400);
		run(0.5f);
		return startLevel(n);
	}

	/** Shoots the boss of level n from its checkpoint until the level ends. */
	private Level shootTheBoss(final int n) {
		return shoot(startBossLevel(n));
	}

	private Level shoot(final Level level) {
		final BossEnemy boss = child(level, BossEnemy.class);
		// At most 100 taps 0.2 s apart, 20 s in all, stopping as soon as level.finished is set;
		// the player's health must still be 2 afterwards.
		for (int i = 0; i < 100 && !level.finished; i++) {
			key(KeyEvent.KEYCODE_Z, true);
			key(KeyEvent.KEYCODE_Z, false);
			run(0.2f);
		}
		assertTrue(boss.dead);
		assertTrue(level.finished);
		assertEquals(2, level.player.health);
		return level;
	}

	@Test
	public void level10BossFallsToBulletsAddsItsBonusesUnlocksWorld2AndShowsTheResults() {
		final Level level = shootTheBoss(10);
		assertEquals(7000 + 2 * 500, level.score);
		assertTrue(prefs("levels").getBoolean("world_unlocked1", false));
		// points0 must hold one result: the final score with a second value of 3.
		assertEquals(level.score + ",3;", prefs("levels").getString("points0", ""));
		assertTrue(child(level, LevelCompleteScene.class) != null);
	}

	@Test
	public void level50BossTurnsAtBothArenaWallsAndFallsToBullets() {
		final Level level = startBossLevel(50);
		final BossEnemy boss = child(level, BossEnemy.class);
		// The boss's x velocity must turn positive and then negative, so it turns at both ends;
		// moving left at x above 1600 places the second turn at the right wall.
		until(() -> boss.body.getLinearVelocity().x > 0);
		until(() -> boss.body.getLinearVelocity().x < 0);
		assertTrue(boss.z() > 1600 && boss.body.getLinearVelocity().x < 0);
		shoot(level);
		assertTrue(child(level, LevelCompleteScene.class) != null);
	}

	@Test
	public void lastBossThrowsYetFallsAndItsFinalPanelUnlocksFinishAndLeadsToTheGrid() {
		final Level level = shootTheBoss(80);
		assertTrue(Games.Achievements.unlocked.contains(activity.getString(R.string.achievement_finish)));
		assertTrue(child(level, LevelResultScene.class) != null);
		assertTrue(child(level, LevelCompleteScene.class) == null);
		tap(100, 400); // beside the buttons
		tap(600, 102); // level select
		run(1f);
		// The final panel's button at (600, 102) must open the grid with currentPage 3.
		assertEquals(3, ((WorldSelectScene) screen()).currentPage);
	}
}
