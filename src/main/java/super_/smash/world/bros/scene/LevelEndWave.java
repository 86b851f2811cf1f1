package super_.smash.world.bros.scene;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.b_2;

import super_.smash.world.bros.entity.Enemy;
import super_.smash.world.bros.enemy.MovingBody;

/**
 * Kinematic body spawned by LevelEndListener. It steers with the trigger's facingRight flag rather
 * than a flag of its own.
 */
final class LevelEndWave extends MovingBody {
    final LevelEndListener listener;

    LevelEndWave(LevelEndListener timer,final float pX,
    final float pY, final org.andengine.opengl.c.c.c pTextureRegion,
    final org.andengine.opengl.d.e pVertexBufferObjectManager,
    final org.andengine.d.a.a.e pEntityLoader,
             final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef,
             final org.andengine.b.a.a_2 vertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager,pEntityLoader,
                pBodyType, pFixtureDef, vertexBufferObjectManager);
        this.listener = timer;
    }

    @Override
    public final void onActiveUpdate() {
        final int direction = Level.resolveDirection(listener.trigger.level, listener.trigger.level.player,
                this, listener.trigger.facingRight, true);
        // resolveDirection must return 1 or more, because it is used minus one as an index. Cases
        // 2 and 3 both face right.
        switch (DirectionSwitchMap.cases[direction - 1]) {
            case 1:
                listener.trigger.facingRight = false;
                break;
            case 2:
                listener.trigger.facingRight = true;
                break;
            case 3:
                listener.trigger.facingRight = true;
                break;
            default:
                break;
        }

        // check collisions
        for (int i = 0; i < listener.trigger.level.enemies.size(); i++) {
            if (!dead && ((Enemy) listener.trigger.level.enemies.get(i)).body.isActive()
                    && a((b_2) listener.trigger.level.enemies.get(i))) {
                // Cast truncates toward zero: 130.7 - 100 gives 30, and -5.5 gives -5, so the sign
                // follows the player's side.
                this.hitCount = (int) (listener.trigger.level.player.z() - z());
                animateCheck();

                ((Enemy) listener.trigger.level.enemies.get(i)).activate();
            }
        }
    }
}
