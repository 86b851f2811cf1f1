/*
 * Mushroom pickup owned by a HitBlock. On the first checkCollision pass where player.a(this) holds
 * and the player is not killed, it removes itself, sets form 1, plays the shared collect sound and
 * adds 100.
 */
package super_.smash.world.bros.scene;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import super_.smash.world.bros.entity.pickup.MushroomPickup;

final class MushroomCollider extends MushroomPickup {

    boolean triggered = false;

    final HitBlock hitBlock;

    MushroomCollider(final HitBlock parentHitBlock, float x, float y,
                            final org.andengine.opengl.c.c.b texture, final org.andengine.opengl.d.e manager,
                            final org.andengine.d.a.a.e physicsWorld,FixtureDef fixtureDef) {
        super(x, y, texture, manager, physicsWorld, fixtureDef);
        this.hitBlock = parentHitBlock;
    }

    @Override
    public final void checkCollision() {
        // check player collision
        if (!triggered && hitBlock.level.player.a(this) && !hitBlock.level.player.killed) {
            remove();
            // Keeps later passes from paying out again after remove().
            triggered = true;
            // Form 1 is set whatever the current form, so a player in form 2 drops to 1, unlike
            // StompCollider, which raises it.
            hitBlock.level.player.setForm(1);

            Level.playCollectSound();

            hitBlock.level.addScore(100);
        }
    }
}
