/*
 * Boss whose defeat ends the level. checkCollisions shares the level's enemy-contact check and
 * releases projectiles that hit it, and attack() runs a pattern whose LevelEndListener fires a
 * wave. onDefeated marks the level finished and writes a world unlock to SharedPreferences. When
 * the Play Games client is connected, it also unlocks achievements. It then adds the end bonuses
 * and shows a result scene, with bonusNumber 8 taking the final-game path.
 */
package super_.smash.world.bros.scene;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.games.Games;

import super_.smash.world.bros.GameActivity;
import super_.smash.world.bros.R;
import super_.smash.world.bros.entity.Player;
import super_.smash.world.bros.enemy.BossEnemy;
import super_.smash.world.bros.loader.GameContext;
import super_.smash.world.bros.result.LevelResultScene;

final class LevelEndTrigger extends BossEnemy {
	/**
	 * Values 1 to 8 pick a bonus achievement and any other value picks none; 8 also takes the
	 * final result path.
	 */
	final int bonusNumber;
	final Level level;

	/**
	 * Shared with every LevelEndWave spawned through this trigger's listener.
	 */
	boolean contactHandled = false;

	LevelEndTrigger (Level level, final float pX, final float pY, final org.andengine.opengl.c.c.c pTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager,
			final org.andengine.d.a.a.e pPhysicsWorld,
					 final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef, final org.andengine.b.a.a_2 camera, int kind,
					 final Player player, final Level controller,
					 final int bonusNumber) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld,
				pBodyType, pFixtureDef, camera, kind, player, controller);

		this.level = level;

		this.bonusNumber = bonusNumber;
	}

	/**
	 * contactHandled goes into handleEnemyContact and the outcome is stored back. NONE clears it,
	 * and any result outside the three cases leaves it untouched.
	 */
	@Override
	public final void checkCollisions() {
		// check direction
		switch (level.handleEnemyContact(level.player, this, contactHandled, true)) {
			// PLAYER_HIT and ENEMY_HIT both set contactHandled.
			case NONE:
				contactHandled = false;
				break;
			case PLAYER_HIT:
				contactHandled = true;
				break;
			case ENEMY_HIT:
				contactHandled = true;
				break;
			default:
				break;
		}

		// check collisions
		for (int i = 0; i < level.projectiles.size(); i++) {
			// Unlike the waves, hitDirection is not set before onHit().
			if (!dead && level.projectiles.get(i).body.isActive() && a(level.projectiles.get(i))) {
				onHit();

				level.projectiles.get(i).release();
			}
		}
	}

	@Override
	public final void onDefeated() {

        level.finished = true;
		GameActivity activity = GameContext.getInstance().activity;
		SharedPreferences preferences = activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
		// Levels are grouped 21 to a world: levelNumber 0 to 20 gives 1, 21 gives 2, and 45 gives
		// 45/21 + 1 = 3.
		int world = level.levelNumber / 21 + 1;
		// commit() writes synchronously; for world 2 the key is world_unlocked2.
		preferences.edit().putBoolean("world_unlocked" + world, true).commit();
		// A world above 3 leaves this 0. Because the bonus unlock is nested under worldAchievement
		// != 0, that also skips the bonus achievement.
		int worldAchievement = 0;
		if (world == 1) worldAchievement = R.string.achievement_w1;
		else if (world == 2) worldAchievement = R.string.achievement_w2;
		else if (world == 3) worldAchievement = R.string.achievement_w3;
		int bonusAchievement = 0;
		switch (bonusNumber) {
			case 1: bonusAchievement = R.string.achievement_b1; break; case 2: bonusAchievement = R.string.achievement_b2; break;
			case 3: bonusAchievement = R.string.achievement_b3; break; case 4: bonusAchievement = R.string.achievement_b4; break;
			case 5: bonusAchievement = R.string.achievement_b5; break; case 6: bonusAchievement = R.string.achievement_b6; break;
			case 7: bonusAchievement = R.string.achievement_b7; break; case 8: bonusAchievement = R.string.achievement_b8; break;
			default: break;
		}
        // unlock achievement
		if (GameContext.getInstance().apiClient.isConnected()
				&& worldAchievement != 0) {

			Games.Achievements.unlock(GameContext.getInstance().apiClient,
					GameContext.getInstance().activity.getString(worldAchievement));
			if (bonusAchievement != 0)
				Games.Achievements.unlock(GameContext.getInstance().apiClient,
						GameContext.getInstance().activity.getString(bonusAchievement));
		}

		level.levelComplete = true;

		// The final level builds a new LevelResultScene instead of reusing level.resultScene.
		if (bonusNumber == 8) {
			// the very last level
            final LevelResultScene levelResult = new LevelResultScene(level.vertexBufferObjectManager);

			// game completed achievement
			if (GameContext.getInstance().apiClient.isConnected()) {
				Games.Achievements.unlock(GameContext.getInstance().apiClient,
						GameContext.getInstance().activity.getString(R.string.achievement_finish));
			}

	        // Final path: 7000 through addScore, then health * 500 added directly; health 3 makes
	        // the total 8500.
	        level.addScore(7000);

	        // stop motions
	        level.player.stopMoving();
			// The null check lets a level without a timer still finish.
			if (level.timer != null)
				level.timer.f();
	        if(level.game.levelEndSound!=null)
				level.game.levelEndSound.e();
	        level.player.inAction = true;

	        // Added straight to score, not through addScore. Health 2 adds 1000 on top of the 7000
	        // above.
	        level.score += level.player.health * 500;

            // Runs after both bonuses, so the result scene receives the final score.
            levelResult.showLevelResult(level, level.camera,
					level.levelNumber, level.score, level.maxScore, level.coinsCollected,
					level.enemiesDefeated, level.enemiesStomped, level.hiddenBlocksFound
					);

			// bullets is stored in the same levels preferences file used for the world unlock.
			preferences.edit().putInt("bullets", level.bullets).commit();

            c(true);
		} else {
			// The same sequence as the final path, except that there is no finish achievement and
			// results go to the reused level.resultScene.
			level.addScore(7000);

	        // stop motions
	        level.player.stopMoving();
			if (level.timer != null)
				level.timer.f();
			if(level.game.levelEndSound!=null)
				level.game.levelEndSound.e();
	        level.player.inAction = true;

	        level.score += level.player.health * 500;

            level.resultScene.showResults(
                    level, level.camera,
					level.levelNumber, level.score, level.maxScore, level.coinsCollected,
					level.enemiesDefeated, level.enemiesStomped, level.hiddenBlocksFound);

			preferences.edit().putInt("bullets", level.bullets).commit();

			c(true);
		}
	}

	@Override
	public final void attack() {
		// The pattern is two 0s then six
		// 150s, 900 in total.
		b(new long[] { 0, 0, 150, 150, 150, 150, 150, 150 }, new LevelEndListener(this));
	}
}
