/*
 * Robolectric tests of finishing a level: the pole, the walk into the castle and the result panel,
 * with its stars, record lines, saved points and buttons. panel flattens the panel into one string
 * of texts, each ending in '|', plus a '*' per lit star. attached checks for a direct child, and
 * openLevel1AndShowResults calls showResults directly with a chosen score out of 1000.
 */
package super_.smash.world.bros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

import super_.smash.world.bros.scene.Level;
import super_.smash.world.bros.scene.WorldSelectScene;

/** J7 finish and J8 result panel: pole, castle, records, stars and the panel's buttons. */
public class FinishTest extends GameTestBase {
	private static void runUntilX(final Level level, final float x) {
		// At most 100 steps of 0.02 s, so a player who never reaches x ends the wait after 2 s.
		for (int i = 0; i < 100 && level.player.z() < x; i++) {
			run(0.02f);
		}
	}

	/** Texts and lit stars (tile 0) on the result panel, as one string. */
	private String panel(final Level level) {
		final StringBuilder seen = new StringBuilder();
		for (int i = 0; i < level.resultScene.M(); i++) {
			final Object child = level.resultScene.c(i);
			if (child instanceof org.andengine.c.f.b_2) {
				seen.append(((org.andengine.c.f.b_2) child).getText()).append('|');
			} else if (child instanceof org.andengine.c.e.f && ((org.andengine.c.e.f) child).textureRegion() == game.starRegion
					&& ((org.andengine.c.e.f) child).aM == 0) {
				seen.append("*");
			}
		}
		return seen.toString();
	}

	private static boolean attached(final org.andengine.c.a_2 parent, final Object child) {
		for (int i = 0; i < parent.M(); i++) {
			if (parent.c(i) == child) {
				return true;
			}
		}
		return false;
	}

	private Level openLevel1AndShowResults(final int score) {
		// 600, 400 is the menu's Play sprite, which opens the grid.
		tap(600, 400);
		run(0.5f);
		final Level level = startLevel(1);
		level.resultScene.showResults(level, activity.i_2.getCamera(), 1, score, 1000, 0, 0, 0, 0);
		return level;
	}

	@Test
	public void reachingThePoleEndsInTheCastleWithAStarredRecordAndNextOpensLevel2() {
		final Level level = playLevel1();
		key(KeyEvent.KEYCODE_D, true);
		runUntilX(level, 440);
		press(1104, 224); // jump over the snail
		run(0.4f);
		release(1104, 224);
		runUntilX(level, 1080);
		press(1104, 224); // jump at the pole
		run(0.4f);
		release(1104, 224);
		run(0.3f);
		assertTrue(level.finished);
		run(9f);
		// 1680 is the pole x + 400, which puts the pole at 1280.
		assertEquals(1680, level.player.z(), 8); // slid down and walked into the castle at pole x + 400
		assertTrue(attached(level, level.resultScene));
		final String record = activity.getString(2131165331);
		assertTrue(panel(level), panel(level).startsWith("***") && panel(level).contains("\n" + level.score + "|" + record));
		// points0 holds 'score,stars;' for level 1.
		assertEquals(level.score + ",3;", prefs("levels").getString("points0", ""));
		assertEquals(1, prefs("levels").getInt("playerStateInLevel", 0));
		tap(800, 102); // next
		run(3f);
		assertEquals(2, ((Level) screen()).levelNumber);
	}

	private Level replayWith(final Level level, final int score) {
		// 2.6 s passes before the replay tap, enough for the panel's buttons; the earlier tap in
		// the test is too soon.
		run(2.6f);
		tap(400, 102); // replay
		run(3f);
		final Level replay = (Level) screen();
		assertNotSame(level, replay);
		assertEquals(1, replay.levelNumber);
		replay.resultScene.showResults(replay, activity.i_2.getCamera(), 1, score, 1000, 0, 0, 0, 0);
		return replay;
	}

	@Test
	public void replaysKeepTheBestScoreAndEarnThreeStarsFrom75PercentWhereAFirstClearNeeds80() {
		final Level level = openLevel1AndShowResults(790);
		assertEquals("790,2;", prefs("levels").getString("points0", ""));
		tap(400, 102); // replay, before the buttons are ready
		run(0.5f);
		assertSame(level, screen());
		// 760 is below 790, so the saved record stays at 790 with 2 stars.
		final Level lower = replayWith(level, 760);
		run(3f);
		assertEquals("790,2;", prefs("levels").getString("points0", ""));
		assertTrue(panel(lower), panel(lower).contains(activity.getString(2131165313) + " 790|"));
		// 795 of 1000 is 79.5%. A first clear needs 80%, as 790 with 2 stars shows, but this
		// replay is above 75% and saves 3 stars.
		replayWith(lower, 795);
		assertEquals("795,3;", prefs("levels").getString("points0", ""));
		// The total adds every shown score, the lower one too: 790 + 760 + 795 = 2345.
		assertEquals(790 + 760 + 795, prefs("play_games").getInt("totalScoreGP", 0));
	}

	@Test
	public void aScoreBelow40StillCountsUpToTheRecord() {
		final Level level = openLevel1AndShowResults(30);
		run(3f);
		assertTrue(panel(level), panel(level).contains("\n30|" + activity.getString(2131165331)));
	}

	@Test
	public void worldMapButtonForgetsTheCheckpointAndOpensTheGrid() {
		openLevel1AndShowResults(500);
		// Set by hand so the test can see the map button clear it.
		game.checkpointReached = true;
		run(2.6f);
		tap(600, 102); // world map
		run(1f);
		assertTrue(screen() instanceof WorldSelectScene);
		assertFalse(game.checkpointReached);
	}
}
