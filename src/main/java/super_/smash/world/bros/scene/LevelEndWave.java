/*
 * Projectile from LevelEndListener that runs the level's enemy-contact check with the player on
 * each collision pass, then releases any active projectile overlapping it. Because the contact
 * result is stored in listener.trigger.contactHandled, every wave and the trigger overwrite one
 * shared flag.
 */
package super_.smash.world.bros.scene;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import super_.smash.world.bros.enemy.MovingBody;

/**
 * Kinematic body spawned by LevelEndListener. It reads and writes the trigger's contactHandled flag rather
 * than a flag of its own.
 */
final class LevelEndWave extends MovingBody {
    final LevelEndListener listener;

    LevelEndWave(LevelEndListener listener,final float pX,
    final float pY, final org.andengine.opengl.c.c.c pTextureRegion,
    final org.andengine.opengl.d.e pVertexBufferObjectManager,
    final org.andengine.d.a.a.e pPhysicsWorld,
             final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef,
             final org.andengine.b.a.a_2 camera) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager,pPhysicsWorld,
                pBodyType, pFixtureDef, camera);
        this.listener = listener;
    }

    @Override
    public final void checkCollisions() {
        // NONE clears the shared flag; any result outside the three cases leaves it untouched.
        switch (listener.trigger.level.handleEnemyContact(listener.trigger.level.player,
                this, listener.trigger.contactHandled, true)) {
            // PLAYER_HIT and ENEMY_HIT both set contactHandled.
            case NONE:
                listener.trigger.contactHandled = false;
                break;
            case PLAYER_HIT:
                listener.trigger.contactHandled = true;
                break;
            case ENEMY_HIT:
                listener.trigger.contactHandled = true;
                break;
            default:
                break;
        }

        // check collisions
        for (int i = 0; i < listener.trigger.level.projectiles.size(); i++) {
            if (!dead && listener.trigger.level.projectiles.get(i).body.isActive()
                    && a(listener.trigger.level.projectiles.get(i))) {
                // The player's z() minus the wave's, truncated toward zero. Player at 300 and wave
                // at 320.7 gives (int) -20.7 = -20, and offsets smaller than 1 in size give 0.
                this.hitDirection = (int) (listener.trigger.level.player.z() - z());
                onHit();

                listener.trigger.level.projectiles.get(i).release();
            }
        }
    }
}
