/*
 * Ground enemy whose attack() starts a timed pattern with a DelayedSpawnListener, which releases
 * one DelayedSpawnBody when the pattern completes. The enemy runs no collision logic of its own.
 * Its contactHandled flag exists for the bodies it releases, which all read and overwrite it.
 */
package super_.smash.world.bros.scene;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import super_.smash.world.bros.entity.Player;
import super_.smash.world.bros.enemy.GroundEnemy;

final class DelayedSpawner extends GroundEnemy {

    final Level level;

    /**
     * Written only by DelayedSpawnBody instances; it starts false.
     */
    boolean contactHandled = false;

    DelayedSpawner(Level level, final float pX, final float pY, final org.andengine.opengl.c.c.c pTextureRegion,
                   final org.andengine.opengl.d.e pVertexBufferObjectManager,
                   final org.andengine.d.a.a.e physicsWorld,
                   final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef, final org.andengine.b.a.a_2 camera,
                   final Player player, final Level controller) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager, physicsWorld,
                pBodyType, pFixtureDef, camera, player, controller);
        this.level = level;
    }

    /**
     * Left empty, so the spawner itself never runs handleEnemyContact or the projectile loop.
     */
    @Override
    public final void checkCollisions() {
    }

    @Override
    public final void attack() {
        // Nothing is spawned while hitPoints is 0 or 1. The pattern is five entries of 150, 750
        // in total.
        if (hitPoints > 1) {
            // A new listener is built for each attack, so every qualifying call can lead to one
            // more spawned body.
            b(new long[]{150,150,150,150, 150},new DelayedSpawnListener(this));
        }
    }
}
