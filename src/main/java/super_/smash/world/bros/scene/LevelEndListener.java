/*
 * Listener for the trigger's attack pattern; it reaches level, camera and sounds only through
 * trigger. It passes itself to each LevelEndWave so the wave can share trigger.contactHandled.
 */
package super_.smash.world.bros.scene;

import com.badlogic.gdx.physics.box2d.BodyDef;

/**
 * Plays boss7CatchSound in a(), spawns one wave at tick 6, and in c() hands the trigger a two-entry
 * pattern.
 */
final class LevelEndListener implements org.andengine.c.e.a_2.a_3 {

	final LevelEndTrigger trigger;

	LevelEndListener(LevelEndTrigger levelEndTrigger) {
		trigger = levelEndTrigger;
	}

	@Override
	public final void a() {
		if(trigger.level.game.boss7CatchSound!=null)
			trigger.level.game.boss7CatchSound.e();
	}

	@Override
	public final void b() {

	}

	@Override
	public final void a(final int currentTickCount) {
		// Only the tick count equal to 6 matches, so each run of the pattern fires at most one
		// wave, with boss7ShotSound if loaded.
		if (currentTickCount == 6) {
			if(trigger.level.game.boss7ShotSound!=null)
				trigger.level.game.boss7ShotSound.e();

			// spawn the wave
			LevelEndWave wave = new LevelEndWave(this,
					trigger.z() - trigger.B() / 2f,
					trigger.A() - 40, trigger.level.game.bossBoneRegion, trigger.level.vertexBufferObjectManager, trigger.level.physicsWorld,
					BodyDef.BodyType.KinematicBody, Level.spawnedEnemyFixture, trigger.level.camera);

			// With trigger z() of 500, B() of 64 and A() of 300, the wave starts at 468 and 260.
			trigger.level.c(wave);
		}
	}

	@Override
	public final void c() {
		// 80 * 2 gives 160 for both entries. The pattern goes through trigger.a with a null
		// listener, unlike attack(), which uses b with this listener.
		long[] pattern = new long[] { 80 * 2, 80 * 2 };
		trigger.a(pattern, null);
	}
}
