/*
 * Result panel shown when a level ends. showLevelResult updates the best-score string for the
 * level's world in the "levels" preferences and adds this run's counts to running totals in the
 * "play_games" preferences. When the Play Games client is connected, it also submits leaderboard
 * scores and increments achievements. It then builds the stage-clear texts and the buttons and
 * attaches the level-select, achievements and leaderboards buttons. The constructor only builds
 * the background overlay and caches the API client and activity from GameContext, so
 * showLevelResult must run before any button exists.
 */
package super_.smash.world.bros.result;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.andengine.c.f.b_2;

import super_.smash.world.bros.R;
import super_.smash.world.bros.loader.GameContext;
import super_.smash.world.bros.loader.LevelLoader;
import super_.smash.world.bros.scene.Level;

public final class LevelResultScene extends org.andengine.c.b.b {

	/**
	 * The best score read from the level's slot, as text. It stays "0" when the slot has no entry.
	 */
	private String storedScore;
	private float centerX;
	private Activity activity;
	private org.andengine.c.e.f menuButton;
	/**
	 * Set true at the start of showLevelResult. The release actions that leave the level run only
	 * while it is true.
	 */
	boolean levelFinished = false;
	/**
	 * Read once from GameContext.apiClient in the constructor. When it is null, showLevelResult
	 * skips every Play Games call.
	 */
	GoogleApiClient mGoogleApiClient;

	public LevelResultScene(org.andengine.opengl.d.e mgr) {
		super(0, 0, GameContext.getInstance().screenWidth,
				GameContext.getInstance().screenWidth, mgr);
		a(org.andengine.g.a.c.a_2.i);
		storedScore = "0";

		mGoogleApiClient = GameContext.getInstance().apiClient;
		activity = GameContext.getInstance().activity;

		float w = GameContext.getInstance().screenWidth;
		float h = GameContext.getInstance().screenHeight;

		centerX = w / 2;

		org.andengine.c.b.b overlay = new org.andengine.c.b.b(
				B() / 2, D() / 2, w, h,
				mgr);
		overlay.a(org.andengine.g.a.c.a_2.b_3);
		overlay.h(0.5f);
		c(overlay);

		h(0);
	}

	/**
	 * levelNumber is a level number counted across all worlds, 20 levels per world. Example: levelNumber
	 * 27 is world index 1 (key "points1"), slot 6, round 7.
	 */
	public final void showLevelResult(Level level, org.andengine.b.a.b camera, int levelNumber,
			int levelScore, int maxScore, int coinsCollected,
			int enemiesKilled, int blocksDestroyed, int hiddenBlocks) {
		levelFinished = true;
		GameContext.getInstance().resultsShown = true;
		// This clears any value from a previous call. It is overwritten only when the slot already
		// has an entry.
		storedScore = "0";
		SharedPreferences levelPreferences = GameContext.getInstance().activity
				.getSharedPreferences("levels", Context.MODE_PRIVATE);
		// The world index picks the key: levels 1 to 20 use "points0" and levels 21 to 40 use
		// "points1". A missing key yields "".
		String worldScores = levelPreferences.getString("points" + ((levelNumber - 1) / 20), "");

		// Java's split drops trailing empty strings, so "500,2;700,3;" gives two entries. An empty
		// "" gives one empty entry, which the slot check below treats as no entries.
		String[] scores = worldScores.split(";");

		SharedPreferences playGamesPreferences = GameContext.getInstance().activity
				.getSharedPreferences("play_games", Context.MODE_PRIVATE);
		Editor editor = playGamesPreferences.edit();
		// The totals for score, enemies, blocks and hidden blocks add this level's counts to the
		// stored values, and a missing key starts at 0.
		int allScores = playGamesPreferences.getInt("totalScoreGP", 0);
		allScores += levelScore;
		int allEnemies = playGamesPreferences.getInt("enemiesKilledGP", 0);
		allEnemies += enemiesKilled;
		int allBlocks = playGamesPreferences.getInt("blocksDestroyedGP", 0);
		allBlocks += blocksDestroyed;
		int allHiddenBlocks = playGamesPreferences.getInt("hiddenBlocksGP", 0);
		allHiddenBlocks += hiddenBlocks;

		// count finished levels over all worlds
		int levels = 0;
		// Worlds 0 to 3 are counted, and each non-empty "pointsN" string adds its number of
		// entries. These reads happen before this call's entry is saved further down, so a first
		// completion of this level is not counted yet.
		for (int world = 0; world < 4; world++) {
			String worldPoints = levelPreferences.getString("points" + world, "");
			if (!worldPoints.equals("")) {
				String[] worldEntries = worldPoints.split(";");
				levels += worldEntries.length;
			}
		}
		editor.putInt("levelsFinishedGP", levels);

		editor.putInt("totalScoreGP", allScores);
		// Unlike the other totals, coinsCollectedGP is overwritten with this level's coin count
		// rather than added to.
		editor.putInt("coinsCollectedGP", coinsCollected);
		editor.putInt("enemiesKilledGP", allEnemies);
		editor.putInt("blocksDestroyedGP", allBlocks);
		editor.putInt("hiddenBlocksGP", allHiddenBlocks);
		// The totals are committed whether or not Play Games is connected. A later connected call
		// therefore submits sums that include this run.
		editor.commit();

		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {

			// The leaderboards receive the accumulated totals. The exception is coins, which gets
			// only this level's count.
			Games.Leaderboards.submitScore(mGoogleApiClient,
					activity.getString(R.string.leaderboard_combined), allScores);

			Games.Leaderboards.submitScore(mGoogleApiClient,
					activity.getString(R.string.leaderboard_coins), coinsCollected);
			Games.Leaderboards.submitScore(mGoogleApiClient,
					activity.getString(R.string.leaderboard_blocks), allBlocks);
			Games.Leaderboards.submitScore(mGoogleApiClient,
					activity.getString(R.string.leaderboard_enemies), allEnemies);
			Games.Leaderboards.submitScore(mGoogleApiClient,
					activity.getString(R.string.leaderboard_levels), levels);
			Games.Leaderboards.submitScore(mGoogleApiClient,
					activity.getString(R.string.leaderboard_secrets), allHiddenBlocks);

			// Each achievement group is incremented by this level's count and is skipped when that
			// count is zero.
			if (coinsCollected > 0) {
				Games.Achievements.increment(mGoogleApiClient,
						activity.getString(R.string.achievement_variety_coin),
						coinsCollected);
				Games.Achievements.increment(mGoogleApiClient,
						activity.getString(R.string.achievement_coin_collector),
						coinsCollected);
				Games.Achievements.increment(mGoogleApiClient,
						activity.getString(R.string.achievement_phil_lollins),
						coinsCollected);
			}
			if (enemiesKilled > 0) {
				Games.Achievements.increment(mGoogleApiClient,
						activity.getString(R.string.achievement_rainbow_dash),
						enemiesKilled);
				Games.Achievements.increment(mGoogleApiClient,
						activity.getString(R.string.achievement_ragdoll),
						enemiesKilled);
				Games.Achievements.increment(mGoogleApiClient,
						activity.getString(R.string.achievement_ninja),
						enemiesKilled);
				Games.Achievements.increment(mGoogleApiClient,
						activity.getString(R.string.achievement_genocide),
						enemiesKilled);
			}
			if (hiddenBlocks > 0) {
				Games.Achievements.increment(
						mGoogleApiClient,
						activity.getString(R.string.achievement_pink_panterette),
						hiddenBlocks);
				Games.Achievements.increment(mGoogleApiClient,
						activity.getString(R.string.achievement_metro_man),
						hiddenBlocks);
				Games.Achievements.increment(mGoogleApiClient,
						activity.getString(R.string.achievement_mr_invisible),
						hiddenBlocks);
				Games.Achievements.increment(
						mGoogleApiClient,
						activity.getString(R.string.achievement_boy_who_lived),
						hiddenBlocks);
				Games.Achievements.increment(mGoogleApiClient,
						activity.getString(R.string.achievement_video_game_tester),
						hiddenBlocks);
			}
		}

		// Slot within the world's string, 1-based. Example: levelNumber 27 gives round 7 and array
		// index 6.
		int round = (levelNumber - 1) % 20 + 1;

		// entries are stored as "score,stars;" per level of the world
		if (scores.length >= round && !scores[0].equals("")) {

			// A slot exists when scores.length reaches round, and an empty scores[0] means the
			// world has no entries. Example: stored "500,2;700,3;" with levelNumber 2 gives index
			// 1 and entry "700,3".
			String entry = scores[(levelNumber - 1) % 20];
			String[] entryParts = entry.split(",");

			// The part before the comma is the score. A non-numeric value makes Integer.valueOf
			// below throw NumberFormatException.
			storedScore = entryParts[0];

			// Only a strictly higher score replaces the entry. An equal score keeps the old score
			// and stars.
			if (levelScore > Integer.valueOf(storedScore)) {
				String stars = "1";
				// Stars come from the share of maxScore: 2 at 60%, 3 at 75%. With maxScore
				// 1000, 599 gives 1, 600 gives 2 and 750 gives 3.
				if (levelScore >= maxScore * 6f / 10f) {
					// The comparison is in float, so fractions count: with maxScore 999 the 2-star
					// bar is 599.4, so 599 stays at 1 star and 600 gets 2.
					stars = "2";
					if (levelScore >= maxScore * 7.5f / 10f) {
						stars = "3";
					}
				}
				// Continuing the example, levelScore 800 with maxScore 1000 gives "800,3". The
				// rebuilt string is "500,2;800,3;", which keeps a semicolon after every entry.
				scores[(levelNumber - 1) % 20] = levelScore + "," + stars;
				worldScores = "";
				for (String scoreEntry : scores) {
					worldScores = worldScores + scoreEntry + ";";
				}
			}
		} else {

			// A first entry needs 80% for 3 stars, so with maxScore 1000 a first score of 750
			// gets 2 stars.
			String stars = "1";
			// With maxScore 999 the 3-star bar here is 799.2, so 799 gets 2 stars and 800 gets 3.
			if (levelScore >= maxScore * 6f / 10f) {
				stars = "2";

				if (levelScore >= maxScore * 8f / 10f) {
					stars = "3";
				}
			}
			// The new entry is appended after any existing ones. Starting from "" with 640 of
			// 1000, the string becomes "640,2;".
			worldScores = worldScores + levelScore + "," + stars + ";";
		}

		// The string is written back under the same world key read at the start, and other worlds'
		// strings are untouched.
		levelPreferences.edit().putString("points" + ((levelNumber - 1) / 20), worldScores).commit();

		// The message and subtitle come from string resources and are placed at centerX with y 400
		// and y 220. All texts and buttons are built anew on every call.
		b_2 congrats = new b_2(centerX, 400,
				GameContext.getInstance().font, GameContext.getInstance().activity
						.getString(R.string.stageClearMessage),
				new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER),
				GameContext.getInstance().vertexBufferObjectManager);
		congrats.g(0.75f);
		c(congrats);

		b_2 congratsSubtitle = new b_2(centerX, 220,
				GameContext.getInstance().font,
				GameContext.getInstance().activity
						.getString(R.string.stageClearSubMessage),
				new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER),
				GameContext.getInstance().vertexBufferObjectManager);
		congratsSubtitle.g(0.6f);
		c(congratsSubtitle);

		GameContext context = GameContext.getInstance();
		final org.andengine.opengl.d.e manager = context.vertexBufferObjectManager;

		// Game replay button (built but not attached to the scene)
		final org.andengine.c.e.c replayButton = new org.andengine.c.e.c(
				centerX - 200,
				-20,
				context.restartButtonRegion, manager) {
			boolean pressed = false;

			@Override
			public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				if (pSceneTouchEvent.e()) {
					if (GameContext.getInstance().clickSound != null)
						GameContext.getInstance().clickSound.e();
					pressed = true;
				} else if (pSceneTouchEvent.f()) {
					if (pressed && levelFinished) {
						context.camera.a(0.0f, 1200.0f, 704.0f);
						context.camera.p = null;
						context.camera.a(600.0f, 352.0f);

						// Unlike the advance and level-select actions, no GameContext.reset() runs
						// before release, and the same levelNumber is loaded again.
						level.release();

						GameContext.getInstance().levelRunning = false;
						LevelLoader.getInstance().showStage(context.engine,
								levelNumber);
					}
				}
				return true;
			}
		};

		// Level select button
		final org.andengine.c.e.c levelSelectButton = new org.andengine.c.e.c(
				centerX, -20,
				context.selectLevelButtonRegion, manager) {
			// pressed is set when e() reports true. The f() branch acts only if pressed was set
			// and levelFinished is true, so an f() event without an earlier e() on this button
			// does nothing.
			boolean pressed = false;

			@Override
			public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				if (pSceneTouchEvent.e()) {
					if(GameContext.getInstance().clickSound != null)
					GameContext.getInstance().clickSound
							.e();
					pressed = true;
				} else if (pSceneTouchEvent.f()) {
					if (pressed && levelFinished) {
						context.camera.a(null);
						context.camera.a(0.0f, 1200.0f, 704.0f);
						context.camera.p = null;
						context.camera.a(600.0f, 240.0f);
						// Uses the same world index as the "pointsN" key. For example, levelNumber 27
						// gives 1.
						GameContext.getInstance().selectedWorld = (levelNumber - 1) / 20;
						// selectedWorld is assigned before GameContext.reset() and level.release()
						// run.
						GameContext.reset();
						level.release();

						GameContext.getInstance().levelRunning = false;

						LevelLoader.getInstance().showWorldSelect(
								context.engine);
					}
				}
				return true;
			}
		};

		// Advance button (built but not attached to the scene)
		final org.andengine.c.e.c advanceButton = new org.andengine.c.e.c(
				centerX + 200,
				-20,
				context.nextLevelButtonRegion,
				manager) {
			boolean pressed = false;

			@Override
			public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				if (pSceneTouchEvent.e()) {
					if(GameContext.getInstance().clickSound != null)
					GameContext.getInstance().clickSound
							.e();
					pressed = true;
				} else if (pSceneTouchEvent.f()) {
					if (pressed && levelFinished) {
						context.camera.a(0.0f, 1200.0f, 704.0f);
						context.camera.p = null;
						context.camera.a(600.0f, 352.0f);

						GameContext.reset();
						level.release();

						GameContext.getInstance().levelRunning = false;
						// Example: levelNumber 20 advances to 21, which maps to key "points1" and
						// round 1.
						LevelLoader.getInstance().showStage(context.engine,
								levelNumber + 1);
					}
				}
				return true;
			}
		};

		// achievements button
		float achievementsX = centerX - 60;
		float leaderboardsX = centerX + 60;
		// In compactLayout both Play Games buttons are moved to x -1000, outside the 0 to
		// screenWidth span, but they are still created and attached.
		if (GameContext.getInstance().compactLayout) {
			achievementsX = -1000;
			leaderboardsX = -1000;
		}
		final org.andengine.c.e.c achievementsButton = new org.andengine.c.e.c(
				achievementsX, 520,
				context.achievementsButtonRegion, manager) {
			boolean pressed = false;

			@Override
			public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				if (pSceneTouchEvent.e()) {
					if(GameContext.getInstance().clickSound != null)
					GameContext.getInstance().clickSound
							.e();
					pressed = true;
				} else if (pSceneTouchEvent.f()) {
					// Shows achievements from Play Games
					if (pressed) {
						// This action does not check levelFinished. The connection is checked on
						// GameContext.apiClient, while the intent uses mGoogleApiClient as cached
						// at construction. When not connected it only calls connect(), and a later
						// release tries again.
						if (GameContext.getInstance().apiClient.isConnected()) {
							// The result returns to the activity's onActivityResult with request
							// code 1234567.
							GameContext.getInstance().activity.startActivityForResult(
									Games.Achievements
											.getAchievementsIntent(mGoogleApiClient),
									1234567);
						} else {
							GameContext.getInstance().apiClient.connect();
						}
					}
				}
				return true;
			}
		};

		// leaderboards button
		final org.andengine.c.e.c leaderboardsButton = new org.andengine.c.e.c(
					leaderboardsX, 520,
					context.leaderboardsButtonRegion, manager) {
			boolean pressed = false;

			@Override
			public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				if (pSceneTouchEvent.e()) {
					if(GameContext.getInstance().clickSound != null)
					GameContext.getInstance().clickSound
							.e();
					pressed = true;
				} else if (pSceneTouchEvent.f()) {
					// Shows leaderboards from Play Games
					if (pressed) {
						// This follows the same flow as the achievements button, but both the
						// check and the intent read GameContext.apiClient at tap time, and the
						// request code is 123456.
						if (GameContext.getInstance().apiClient.isConnected()) {
							GameContext.getInstance().activity.startActivityForResult(
									Games.Leaderboards
											.getAllLeaderboardsIntent(GameContext.getInstance().apiClient),
									123456);
						} else {
							GameContext.getInstance().apiClient.connect();
						}
					}
				}
				return true;
			}
		};

		// Each attached button is passed both to c on this entity and to level.a below.
		c(levelSelectButton);
		// Only the two Play Games buttons get g(0.6f), and the level-select button keeps its
		// default.
		achievementsButton.g(0.6f);
		leaderboardsButton.g(0.6f);

		c(achievementsButton);
		c(leaderboardsButton);

		level.a(levelSelectButton);
		level.a(achievementsButton);
		level.a(leaderboardsButton);

		camera.a(null);
		camera.p = null;
		b(camera.m(), camera.n() + 80);

		// This runs last, after every text and button has been built and passed on.
		level.c(this);
	}
}
