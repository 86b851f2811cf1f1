/*
 * Builds the end-of-level results panel: it saves the level's score and stars, updates running
 * Play Games totals and animates the score count-up. The constructor reads shared state from the
 * GameContext singleton and adds a half-transparent backdrop and three star sprites. showResults
 * must be called afterwards, because it creates the buttons and texts that its 2.5 s timer later
 * enables. Per-level results go to the "levels" preferences and running totals to "play_games".
 * Leaderboard and achievement calls happen only while the API client is connected.
 */
package super_.smash.world.bros.result;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.andengine.c.f.b_2;

import super_.smash.world.bros.loader.GameContext;
import super_.smash.world.bros.loader.LevelLoader;
import super_.smash.world.bros.scene.Level;

public final class LevelCompleteScene extends org.andengine.c.b.b {
	/**
	 * Horizontal middle of the screen, used as the anchor for the texts and for the three
	 * navigation buttons.
	 */
	private float centerX;
	private org.andengine.c.e.f star1;
	private org.andengine.c.e.f star2;
	private org.andengine.c.e.f star3;

	private org.andengine.c.e.c replayButton;
	private org.andengine.c.e.c worldMapButton;
	private org.andengine.c.e.c nextLevelButton;
	private org.andengine.c.e.c achievementsButton;
	private org.andengine.c.e.c leaderboardsButton;
	/**
	 * The stored best score for this level, as text. showResults resets it to "0", and the counter
	 * reads it to choose between the new-record message and the best-score message.
	 */
	private String bestScore = "0";
	boolean resultsReady = false;
	/**
	 * Read once in the constructor. showResults submits through this copy, while the achievements
	 * and leaderboards buttons read GameContext.apiClient again on each tap.
	 */
	GoogleApiClient googleApiClient;
	private Activity activity;
	public LevelCompleteScene(org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(0, 0, GameContext.getInstance().screenWidth, GameContext.getInstance().screenWidth, vertexBufferObjectManager);
		this.a(org.andengine.g.a.c.a_2.i);

		googleApiClient = GameContext.getInstance().apiClient;
		activity = GameContext.getInstance().activity;
		final float screenWidth = GameContext.getInstance().screenWidth;
		final float screenHeight = GameContext.getInstance().screenHeight;

		centerX = (screenWidth / 2);

		org.andengine.c.b.b background = new org.andengine.c.b.b(this.B() / 2, this.D() / 2, screenWidth, screenHeight, vertexBufferObjectManager);
		background.a(org.andengine.g.a.c.a_2.b_3);
		background.h(0.5f);
		c(background);

		this.h(0);

		// All three stars share one texture region and sit 100 units apart on the same row.
		star1 = new org.andengine.c.e.f(350, 250, GameContext.getInstance().starRegion, vertexBufferObjectManager);
		star2 = new org.andengine.c.e.f(450, 250, GameContext.getInstance().starRegion, vertexBufferObjectManager);
		star3 = new org.andengine.c.e.f(550, 250, GameContext.getInstance().starRegion, vertexBufferObjectManager);

		c(star1);c(star2);c(star3);

	}

	/**
	 * levelNumber counts from 1 across worlds of 20 levels, and maxScore sets the star thresholds.
	 * level is the scene the buttons are registered with, and the navigation buttons release it
	 * when they leave.
	 */
	public final void showResults(final Level level, final org.andengine.b.a.b camera, final int levelNumber, final int score, final int maxScore, final int coins, final int enemiesKilled, final int blocksBroken, final int windowsBroken) {
		// resultsReady stays false until the 2.5 s timer below fires. The replay, world map and next
		// level buttons act only once it is true.
		resultsReady = false;
		a(new org.andengine.b.b.b.b(2.5f, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(final org.andengine.b.b.b.b pTimerHandler) {
				GameContext.getInstance().activity.setLoading(false);
				replayButton.b(true);
				worldMapButton.b(true);
				nextLevelButton.b(true);
				achievementsButton.b(true);
				leaderboardsButton.b(true);

				resultsReady = true;
			}
		}));
		GameContext.getInstance().resultsShown = true;

		int totalScore = 0;
		int killedEnemies = 0;
		int brokenBlocks = 0;
		int brokenWindows = 0;
		int levelsFinished = 0;
		// Save result data
		bestScore  = "0";
		SharedPreferences sharedPreferences = GameContext.getInstance().activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
		// Results are stored one string per world of 20 levels, as "score,stars;score,stars;…".
		// Level 23 uses key "points1", entry index 2. An empty string splits to [""], which the
		// check on scores[0] below treats as no entries.
		String worldScores = sharedPreferences.getString("points" + (levelNumber - 1) / 20, "");
		String scores[] = worldScores.split(";");

		// Running totals live in a separate "play_games" file. Each counter is read, increased by
		// this run's values and written back before anything is submitted.
		SharedPreferences playGamesPreferences = GameContext.getInstance().activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = playGamesPreferences.edit();

		totalScore = playGamesPreferences.getInt("totalScoreGP", 0);
		killedEnemies = playGamesPreferences.getInt("enemiesKilledGP", 0);
		brokenBlocks = playGamesPreferences.getInt("blocksDestroyedGP", 0);
		brokenWindows = playGamesPreferences.getInt("hiddenBlocksGP", 0);

		totalScore += score;
		killedEnemies += enemiesKilled;
		brokenBlocks += blocksBroken;
		brokenWindows += windowsBroken;

		// Counts saved entries under keys points0 to points3, one per ';'-separated entry; split
		// drops the trailing empty piece, so "500,2;800,3;" counts 2. The level string is written
		// only further down, so a level finished for the first time now is not yet included.
		for(int i=0;i<4; i++){
			String worldPoints = sharedPreferences.getString("points" + i, "");

			if(!worldPoints.equals("")){
				String levelsArray[] = worldPoints.split(";");
				levelsFinished += levelsArray.length;
			}
		}

		editor.putInt("levelsFinishedGP", levelsFinished);
		editor.putInt("totalScoreGP", totalScore);
		// Unlike the other totals, coinsCollectedGP receives only this run's coins and not a sum.
		editor.putInt("coinsCollectedGP", coins);
		editor.putInt("enemiesKilledGP", killedEnemies);
		editor.putInt("blocksDestroyedGP", brokenBlocks);
		editor.putInt("hiddenBlocksGP", brokenWindows);

		// commit writes synchronously before any network call, so the totals are kept even when
		// the client is offline.
		editor.commit();

		// When there is no client or it is not connected, nothing is submitted. Leaderboards
		// receive running totals, so the next connected finish still sends the full amounts.
		if (googleApiClient != null && googleApiClient.isConnected()) {
			// Leaderboard ids
			Games.Leaderboards.submitScore(googleApiClient, activity.getString(2131165322), totalScore);
			Games.Leaderboards.submitScore(googleApiClient, activity.getString(2131165316), coins);
			Games.Leaderboards.submitScore(googleApiClient, activity.getString(2131165317), brokenBlocks);
			Games.Leaderboards.submitScore(googleApiClient, activity.getString(2131165320), killedEnemies);
			Games.Leaderboards.submitScore(googleApiClient, activity.getString(2131165318), levelsFinished);
			Games.Leaderboards.submitScore(googleApiClient, activity.getString(2131165319), brokenWindows);

			// Achievement ids
			if(coins > 0){
				Games.Achievements.increment(googleApiClient, activity.getString(2131165261), coins);
				Games.Achievements.increment(googleApiClient, activity.getString(2131165259), coins);
				Games.Achievements.increment(googleApiClient, activity.getString(2131165258), coins);
			}

			if(enemiesKilled > 0) {
				Games.Achievements.increment(googleApiClient, activity.getString(2131165264), enemiesKilled);
				Games.Achievements.increment(googleApiClient, activity.getString(2131165262), enemiesKilled);
				Games.Achievements.increment(googleApiClient, activity.getString(2131165260), enemiesKilled);
				Games.Achievements.increment(googleApiClient, activity.getString(2131165271), enemiesKilled);
			}

			if(windowsBroken > 0) {
				Games.Achievements.increment(googleApiClient, activity.getString(2131165273), windowsBroken);
				Games.Achievements.increment(googleApiClient, activity.getString(2131165265), windowsBroken);
				Games.Achievements.increment(googleApiClient, activity.getString(2131165267), windowsBroken);
				Games.Achievements.increment(googleApiClient, activity.getString(2131165272), windowsBroken);
				Games.Achievements.increment(googleApiClient, activity.getString(2131165263), windowsBroken);
			}
		}

		// Position of the level within its world, from 1 to 20; level 23 gives 3.
		int levelsInSubWorld = (levelNumber - 1) % 20 + 1;
		// The entry is updated in place only when the world string already reaches this position.
		// Otherwise the result is appended, and it matches this level's index only if every
		// earlier level of the world is already stored.
		if (scores.length >= levelsInSubWorld && !scores[0].equals("")) {
			// Takes the part before the comma, for example "1200" from "1200,3".
			bestScore = scores[(levelNumber - 1) % 20].split(",")[0];
			if (score > Integer.valueOf(bestScore)) {
				// NEW BEST SCORE
				String star = "1";
				// Stars for an improved score: 1 below 60% of maxScore, 2 from 60%, 3 from 75%.
				// With maxScore 1000, 750 gives 3.
				if (score >= (6 * (float) maxScore) / 10) {
					star = "2";
					if (score >= (7.5f * maxScore) / 10) {
						star = "3";
					}
				}
				// Rebuilding from the whole array keeps every other level's entry and order. Each
				// entry gets a trailing ';', the same format the append uses.
				scores[(levelNumber - 1) % 20] = score + "," + star;
				String toSave = "";
				for (String s : scores) {
					toSave += s + ";";
				}
				worldScores = toSave;
			}
		}
		else {
			// A first result uses 60% and 80% of maxScore for 2 and 3 stars; with maxScore 1000, a
			// score of 800 gives 3.
			String star = "1";
			if (score >= 6 * (float) maxScore / 10) {
				star = "2";
				if (score >= 8 * (float) maxScore / 10) {
					star = "3";
				}
			}
			// Appends "score,stars;", so an empty world string becomes, for example, "500,1;".
			worldScores += score + "," + star + ";";
		}
		// Written every time. When the score did not beat the best, worldScores is still the
		// string read earlier, so the stored entry is unchanged.
		sharedPreferences.edit().putString("points" + (levelNumber - 1) / 20, worldScores).commit();

		star1.aM = 0;

		// star2 and star3 start at 1 and are set to 0 by the counter once progress passes 60% and
		// 80% of maxScore.
		star2.aM = 1;
		star3.aM = 1;

		// Heading text from a string resource, centered above the counter.
		b_2 scoreTitle = new b_2(centerX, 400, GameContext.getInstance().font,
				GameContext.getInstance().activity.getString(2131165323), new org.andengine.c.f.c(
						org.andengine.g.a.a.a_2.CENTER), GameContext.getInstance().vertexBufferObjectManager);
		scoreTitle.g(0.85f);
		c(scoreTitle);

		// scoreCounter counts up from 0. scoreDisplay starts empty and receives the record or
		// best-score line when counting ends.
		final b_2 scoreCounter = new b_2(centerX - 150, 260, GameContext.getInstance().font, "00000000000000000000", new org.andengine.c.f.c(
				org.andengine.g.a.a.a_2.LEFT), GameContext.getInstance().vertexBufferObjectManager);
		scoreCounter.g(0.85f);
		scoreCounter.a("0");
		c(scoreCounter);

		final b_2 scoreDisplay = new b_2(centerX, 130, GameContext.getInstance().font, "00000000000000000000", new org.andengine.c.f.c(
				org.andengine.g.a.a.a_2.LEFT), GameContext.getInstance().vertexBufferObjectManager);
		scoreDisplay.g(0.7f);
		scoreDisplay.a("");
		c(scoreDisplay);

		scoreCounter.a(new org.andengine.b.b.b.b(0.05f, true, new org.andengine.b.b.b.a_2() {
			// step = max(1, score / 40). A score of 1000 rises by 25 per tick and reaches its end
			// after 40 ticks; a score of 0 ends on the first tick.
			int step = Math.max(1, score / 40);
			int progress = 0;

			@Override
			public void a(final org.andengine.b.b.b.b pTimerHandler) {
				progress += step;

				// Thresholds are checked against the count capped at score, so stars appear as the
				// number passes them and never beyond what the score reached.
				if(Math.min(progress, score) >= (6 * (float)maxScore) / 10){
					star2.aM = 0;

					if(Math.min(progress, score) >= (8 * (float)maxScore) / 10){
						star3.aM = 0;
					}
				}

				// The last tick clamps an overshoot to the exact score before it is shown. With
				// score 1010 and step 25, 1025 becomes 1010.
				if (progress > score) {
					progress = score;

					// bestScore holds the value stored before this run. For a first completion it
					// is still "0", so any positive score counts as a record and schedules the
					// record sound 0.5 s later.
					if(score > Integer.parseInt(bestScore)){
						LevelCompleteScene.this.a(new org.andengine.b.b.b.b(0.5f, new org.andengine.b.b.b.a_2() {
							@Override
							public void a(final org.andengine.b.b.b.b pTimerHandler) {
								if(GameContext.getInstance().newRecordSound != null)
									GameContext.getInstance().newRecordSound.e();
							}
						}));
						scoreDisplay.a(GameContext.getInstance().activity.getString(2131165331));
					}
					else scoreDisplay.a(GameContext.getInstance().activity.getString(2131165313) + " " + Integer.parseInt(bestScore));

					scoreCounter.Q();
				}
				scoreCounter.a(GameContext.getInstance().activity.getString(2131165335) + "\t\t\t\n" + progress);
			}
		}));

		final GameContext gameContext = GameContext.getInstance();
		// Each button sets wasTouched on a press, so a release acts only after a press on that
		// same button. The three navigation buttons also wait for resultsReady.
		replayButton = new org.andengine.c.e.c(centerX - 200, -20, gameContext.restartButtonRegion, gameContext.vertexBufferObjectManager)
		{
			private boolean wasTouched;

			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				if(pSceneTouchEvent.e()){
					if(GameContext.getInstance().clickSound != null)
						GameContext.getInstance().clickSound.e();
					wasTouched = true;
				}
				else if (pSceneTouchEvent.f()) {
					if(wasTouched && resultsReady == true){
						// The camera gets the same calls as for the next-level button. Then the
						// level is released and the same level number is shown again through
						// showStage, without GameContext.reset.
						gameContext.camera.a(0, 1200, 704);
						gameContext.camera.p = null;
						gameContext.camera.a(600, 352);
						level.release();
						GameContext.getInstance().levelRunning = false;
						LevelLoader.getInstance().showStage(gameContext.engine, levelNumber);
					}
				}

				return true;
			}
		};

		worldMapButton = new org.andengine.c.e.c(centerX, -20, gameContext.selectLevelButtonRegion, gameContext.vertexBufferObjectManager)
		{
			private boolean wasTouched;

			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				if(pSceneTouchEvent.e()){
					if(GameContext.getInstance().clickSound != null)
						GameContext.getInstance().clickSound.e();
					wasTouched = true;
				}
				else if (pSceneTouchEvent.f()) {
					if(wasTouched && resultsReady == true){
						gameContext.camera.a(null);
						gameContext.camera.a(0, 1200, 704);
						gameContext.camera.p = null;
						gameContext.camera.a(600, 240);
						// Stores the 0-based world of this level; level 23 gives 1.
						GameContext.getInstance().selectedWorld = (levelNumber - 1) / 20;
						// Like the next-level button and unlike replay, this path resets
						// GameContext before releasing the level.
						GameContext.reset();
						level.release();
						GameContext.getInstance().levelRunning = false;
						LevelLoader.getInstance().showWorldSelect(gameContext.engine);
					}
				}

				return true;
			}
		};

		nextLevelButton = new org.andengine.c.e.c(centerX + 200, -20, gameContext.nextLevelButtonRegion, gameContext.vertexBufferObjectManager)
		{
			private boolean wasTouched;

			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				if(pSceneTouchEvent.e()){
					wasTouched = true;
					if(GameContext.getInstance().clickSound != null)
						GameContext.getInstance().clickSound.e();
				}
				else if (pSceneTouchEvent.f()) {
					if(wasTouched){
						if(resultsReady == true){
							gameContext.camera.a(0, 1200, 704);
							gameContext.camera.p = null;
							gameContext.camera.a(600, 352);
							GameContext.reset();

							level.release();

							GameContext.getInstance().levelRunning = false;
							// Starts levelNumber + 1 through startStage. After level 20 this is
							// 21, which falls under the next world's preferences key.
							LevelLoader.getInstance().startStage(gameContext.engine, levelNumber + 1);
						}
					}
				}

				return true;
			}
		};

		// The Play Games buttons sit 60 units either side of the center, higher up than the
		// navigation buttons, and are scaled to 0.6 below.
		float achievementsX = centerX - 60;
		float leaderboardsX = centerX + 60;
		// Move the Play Games buttons off screen when they are disabled
		if(GameContext.getInstance().compactLayout) {
			achievementsX = -1000;
			leaderboardsX = -1000;
		}

		achievementsButton = new org.andengine.c.e.c(achievementsX, 520, gameContext.achievementsButtonRegion, gameContext.vertexBufferObjectManager)
		{
			private boolean wasTouched;

			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				if(pSceneTouchEvent.e()){
					if(GameContext.getInstance().clickSound != null)
						GameContext.getInstance().clickSound.e();
					wasTouched = true;
				}
				else if (pSceneTouchEvent.f()) {
					// These two buttons do not check resultsReady. While the client is
					// disconnected, a release starts a connection instead, so another tap is
					// needed once it connects.
					if(wasTouched){
						if(GameContext.getInstance().apiClient.isConnected())
							GameContext.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(googleApiClient), 1234567);
						else
							GameContext.getInstance().apiClient.connect();
					}
				}

				return true;
			}
		};

		leaderboardsButton = new org.andengine.c.e.c(leaderboardsX, 520, gameContext.leaderboardsButtonRegion, gameContext.vertexBufferObjectManager)
		{
			private boolean wasTouched;

			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				if(pSceneTouchEvent.e()){
					if(GameContext.getInstance().clickSound != null)
						GameContext.getInstance().clickSound.e();
					wasTouched = true;
				}
				else if (pSceneTouchEvent.f()) {
					if(wasTouched){
						if(GameContext.getInstance().apiClient.isConnected())
							GameContext.getInstance().activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(GameContext.getInstance().apiClient), 123456);
						else
							GameContext.getInstance().apiClient.connect();
					}
				}

				return true;
			}
		};

		// The b(false) calls here pair with the b(true) calls that the 2.5 s timer makes on the
		// same five buttons.
		replayButton.b(false);
		worldMapButton.b(false);
		nextLevelButton.b(false);
		achievementsButton.b(false);
		leaderboardsButton.b(false);

		c(replayButton);
		c(worldMapButton);
		c(nextLevelButton);
		achievementsButton.g(0.6f);
		leaderboardsButton.g(0.6f);
		c(achievementsButton);
		c(leaderboardsButton);

		level.a(replayButton);
		level.a(worldMapButton);
		level.a(nextLevelButton);
		level.a(achievementsButton);
		level.a(leaderboardsButton);

		camera.a(null);
		camera.p = null;

		b(camera.m(), camera.n() + 80);

		level.a(star1);

		level.c(this);
	}

}
