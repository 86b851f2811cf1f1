/*
 * Listener that DelayedSpawner hands to b(...) with its five-entry pattern. Only c() does work: it
 * may play spawnSound, builds one DelayedSpawnBody beside the spawner, adds it to the level and
 * calls spawner.hurt(0). a(), b() and a(int) are empty, so the individual ticks do nothing.
 */
package super_.smash.world.bros.scene;

import com.badlogic.gdx.physics.box2d.BodyDef;

final class DelayedSpawnListener implements org.andengine.c.e.a_2.a_3 {

    final DelayedSpawner spawner;

    DelayedSpawnListener(DelayedSpawner spawner) {
        this.spawner = spawner;
    }

    @Override
    public final void a() {

    }

    @Override
    public final void b() {

    }

    @Override
    public final void a(final int currentTickCount) {
    }

    @Override
    public final void c() {
        // Sound plays only when spawner.a(...) is false, gameStarted is set and the sound exists.
        // The body spawns either way.
        if (!spawner.a(spawner.level.camera) && spawner.level.gameStarted
                && spawner.level.game.spawnSound != null) {
            spawner.level.game.spawnSound.e();
        }
        DelayedSpawnBody spawnedBody = new DelayedSpawnBody(
                this,
                spawner.z() - spawner.B() / 2f - spawner.level.game.snowballRegion.b() / 4f, spawner.A(),
                spawner.level.game.snowballRegion, spawner.level.vertexBufferObjectManager,
                spawner.level.physicsWorld,
                BodyDef.BodyType.KinematicBody, Level.spawnedEnemyFixture, spawner.level.camera);

        spawnedBody.g(0.7f);
        // The body is added before hurt(0), so it exists in the level even if hurt ends the
        // spawner.
        spawner.level.c(spawnedBody);
        spawner.hurt(0);
    }
}
