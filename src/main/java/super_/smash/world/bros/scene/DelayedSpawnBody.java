package super_.smash.world.bros.scene;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.b_2;

import super_.smash.world.bros.entity.Enemy;
import super_.smash.world.bros.enemy.MovingBody;

/**
 * Body released by DelayedSpawnListener. It reads and writes the spawner's facingLeft2 flag.
 */
final class DelayedSpawnBody extends MovingBody {
    final DelayedSpawnListener listener;

    DelayedSpawnBody(DelayedSpawnListener wave, final float pX,
                            final float pY, final org.andengine.opengl.c.c.c pTextureRegion,
                            final org.andengine.opengl.d.e pVertexBufferObjectManager,
                            final org.andengine.d.a.a.e pEntityLoader,
                            final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef,
                            final org.andengine.b.a.a_2 vertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pEntityLoader,
                pBodyType, pFixtureDef, vertexBufferObjectManager);
        this.listener = wave;
    }

    @Override
    public final void onActiveUpdate() {
        final int direction = Level.resolveDirection(listener.spawner.level, listener.spawner.level.player,
                this, listener.spawner.facingLeft2, true);
        // direction - 1 is an index, so resolveDirection must return 1 or more. Cases 2 and 3 both
        // set facingLeft2.
        switch (DirectionSwitchMap.cases[direction - 1]) {
            case 1:
                listener.spawner.facingLeft2 = false;
                break;
            case 2:
                listener.spawner.facingLeft2 = true;
                break;
            case 3:
                listener.spawner.facingLeft2 = true;
                break;
            default:
                break;
        }

        // check collisions
        for (int i = 0; i < listener.spawner.level.enemies.size(); i++) {
            // Every active enemy overlapping this body is activated in the same pass, not only the
            // first.
            if (!dead && ((Enemy) listener.spawner.level.enemies.get(i)).body.isActive()
                    && a((b_2) listener.spawner.level.enemies.get(i))) {
                // A fixed -1 here, whereas LevelEndWave stores the player's offset.
                this.hitCount = -1;
                this.animateCheck();

                ((Enemy) listener.spawner.level.enemies.get(i)).activate();
            }
        }
    }
}
