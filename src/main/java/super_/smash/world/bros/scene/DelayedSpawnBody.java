/*
 * Body released by a DelayedSpawner attack that runs the level's shared enemy-contact check
 * against the player on each collision pass, then tests every active projectile. It keeps no
 * contact state; the result of each check is stored back into spawner.contactHandled. Every body
 * from the same spawner therefore reads and overwrites one flag.
 */
package super_.smash.world.bros.scene;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import super_.smash.world.bros.enemy.MovingBody;

/**
 * Body released by DelayedSpawnListener. It reads and writes the spawner's contactHandled flag.
 */
final class DelayedSpawnBody extends MovingBody {
    /**
     * Used only as a path to the spawner; the body never calls back into the listener.
     */
    final DelayedSpawnListener listener;

    DelayedSpawnBody(DelayedSpawnListener listener, final float pX,
                            final float pY, final org.andengine.opengl.c.c.c pTextureRegion,
                            final org.andengine.opengl.d.e pVertexBufferObjectManager,
                            final org.andengine.d.a.a.e pPhysicsWorld,
                            final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef,
                            final org.andengine.b.a.a_2 camera) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld,
                pBodyType, pFixtureDef, camera);
        this.listener = listener;
    }

    @Override
    public final void checkCollisions() {
        // The current flag goes in, and the result overwrites it: NONE clears it, and any result
        // outside the three cases leaves it as it was.
        switch (listener.spawner.level.handleEnemyContact(listener.spawner.level.player,
                this, listener.spawner.contactHandled, true)) {
            // PLAYER_HIT and ENEMY_HIT both set contactHandled.
            case NONE:
                listener.spawner.contactHandled = false;
                break;
            case PLAYER_HIT:
                listener.spawner.contactHandled = true;
                break;
            case ENEMY_HIT:
                listener.spawner.contactHandled = true;
                break;
            default:
                break;
        }

        // check collisions
        for (int i = 0; i < listener.spawner.level.projectiles.size(); i++) {
            if (!dead && listener.spawner.level.projectiles.get(i).body.isActive()
                    && a(listener.spawner.level.projectiles.get(i))) {
                // Always -1 here, unlike LevelEndWave, which derives the direction from the
                // player's offset.
                this.hitDirection = -1;
                this.onHit();

                listener.spawner.level.projectiles.get(i).release();
            }
        }
    }
}
