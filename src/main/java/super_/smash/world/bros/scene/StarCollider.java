/*
 * Star pickup owned by a HitBlock. On the first checkCollision pass where player.a(this) holds and
 * the player is not killed, it removes itself, adds 250 and starts the player's invincibility,
 * playing no sound of its own.
 */
package super_.smash.world.bros.scene;

import super_.smash.world.bros.entity.pickup.StarPickup;

final class StarCollider extends StarPickup {

    boolean triggered = false;

    final HitBlock hitBlock;

    StarCollider(HitBlock parentHitBlock, float x, float y,
                 org.andengine.opengl.c.c.c texture,
                 org.andengine.opengl.d.e manager) {
        super(x, y, texture, manager);

        hitBlock = parentHitBlock;
    }

    @Override
    public final void checkCollision() {
        // check player collision
        if (!triggered && hitBlock.level.player.a(this) && !hitBlock.level.player.killed) {
            remove();
            // Keeps later passes from paying out again after remove().
            triggered = true;
            hitBlock.level.addScore(250);
            hitBlock.level.player.startInvincibility();
        }
    }
}
