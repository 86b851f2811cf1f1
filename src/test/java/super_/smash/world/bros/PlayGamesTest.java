/*
 * Checks what the game reports through the Games classes: achievements unlocked or incremented and
 * leaderboard scores, recorded in static collections on Games.Achievements and Games.Leaderboards.
 * finishLevel1 plays level 1 with a fixed, timed sequence of key presses and jumps until the
 * result panel is shown. requestAfterTap reports which activity a button started. The tests
 * compare the records with what the level and the "play_games" preferences hold.
 */
package super_.smash.world.bros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;

import super_.smash.world.bros.scene.Level;

public class PlayGamesTest extends GameTestBase {
	@Before
	public void clearRecords() {
		// The collections are static and outlive a single test, so they are emptied before each
		// one.
		Games.Achievements.unlocked.clear();
		Games.Achievements.increments.clear();
		Games.Leaderboards.scores.clear();
	}

	/** Runs right, stomps the snail, jumps onto the pole and waits for the result panel. */
	private Level finishLevel1() {
		final Level level = playLevel1();
		key(KeyEvent.KEYCODE_D, true);
		// Each run() length decides where a jump starts, so the sequence reaches the end only
		// while level 1 and the player's motion stay as they are.
		run(0.9f);
		press(1104, 224);
		run(0.4f);
		release(1104, 224);
		run(1.35f);
		press(1104, 224);
		run(0.45f);
		release(1104, 224);
		run(1.05f);
		key(KeyEvent.KEYCODE_D, false);
		run(8);
		assertTrue(game.resultsShown);
		return level;
	}

	/** Taps (x, y) and returns the request code of the activity it started, or null. */
	private Integer requestAfterTap(final float x, final float y) {
		tap(x, y);
		// getNextStartedActivityForResult consumes the entry, so each call reports only starts
		// since the previous one; a tap that starts nothing gives null.
		final org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		return started == null ? null : started.requestCode;
	}

	private Integer increment(final int id) {
		// Records are keyed by the resource's string text, not by its id.
		return Games.Achievements.increments.get(activity.getString(id));
	}

	@Test
	public void finishingALevelSubmitsScoresAndIncrementsAchievements() {
		final Level level = finishLevel1();
		assertTrue(Games.Achievements.unlocked.contains(activity.getString(R.string.achievement_main_menu)));
		final android.content.SharedPreferences totals = prefs("play_games");
		// The combined leaderboard must get the running total saved as totalScoreGP, while the
		// coins leaderboard and the coin achievement get this level's coinsCollected.
		assertEquals(Long.valueOf(totals.getInt("totalScoreGP", -1)), Games.Leaderboards.scores.get(activity.getString(R.string.leaderboard_combined)));
		assertEquals(Long.valueOf(level.coinsCollected), Games.Leaderboards.scores.get(activity.getString(R.string.leaderboard_coins)));
		assertTrue(level.coinsCollected > 0);
		assertEquals(Integer.valueOf(level.coinsCollected), increment(R.string.achievement_variety_coin));
		// The result panel's buttons at (540, 642) and (660, 642) must start activities with
		// request codes 1234567 and 123456.
		assertEquals(Integer.valueOf(1234567), requestAfterTap(540, 642));
		assertEquals(Integer.valueOf(123456), requestAfterTap(660, 642));
	}

	@Test
	public void pauseMenuAndGameOverButtonsOpenAchievementsAndLeaderboards() {
		playLevel1();
		tap(1145, 650);
		assertEquals(Integer.valueOf(1234567), requestAfterTap(480, 602));
		assertEquals(Integer.valueOf(123456), requestAfterTap(600, 602));
		tap(400, 102);
		key(KeyEvent.KEYCODE_D, true);
		run(4);
		key(KeyEvent.KEYCODE_D, false);
		run(3);
		// After running right for 4 s and waiting 3 s, a LevelSelectScene child is expected; its
		// buttons sit where the pause menu's do and start the same two requests.
		assertTrue(screen().childScene() instanceof super_.smash.world.bros.scene.LevelSelectScene);
		assertEquals(Integer.valueOf(1234567), requestAfterTap(480, 602));
		assertEquals(Integer.valueOf(123456), requestAfterTap(600, 602));
	}

	@Test
	public void signedOutNothingIsSubmittedAndAButtonOnlySignsIn() {
		// With the client disconnected, the total is still saved locally but nothing is submitted.
		// The left button then starts no activity and connects the client instead, while the right
		// one still starts its request.
		game.apiClient.setConnectedForTests(false);
		finishLevel1();
		assertTrue(prefs("play_games").getInt("totalScoreGP", 0) > 0);
		assertTrue(Games.Leaderboards.scores.isEmpty());
		assertTrue(Games.Achievements.increments.isEmpty() && Games.Achievements.unlocked.isEmpty());
		assertNull(requestAfterTap(540, 642));
		assertTrue(game.apiClient.isConnected());
		assertEquals(Integer.valueOf(123456), requestAfterTap(660, 642));
	}
}
