/*
 * Diamond pickup owned by a HitBlock. On the first checkCollision pass where player.a(this) holds
 * and the player is not killed, it removes itself, plays itemSound if loaded and adds 350 to the
 * score.
 */
package super_.smash.world.bros.scene;

import super_.smash.world.bros.entity.pickup.DiamondPickup;

final class DiamondCollider extends DiamondPickup {

    boolean triggered = false;

    final HitBlock hitBlock;

    DiamondCollider(HitBlock parentHitBlock, float x, float y,
                    org.andengine.opengl.c.c.c texture,
                    org.andengine.opengl.d.e manager) {
        super(x, y, texture, manager);

        hitBlock = parentHitBlock;
    }

    @Override
    public final void checkCollision() {
        // check player collision
        if (!triggered && hitBlock.level.player.a(this)  && !hitBlock.level.player.killed) {
            remove();
            // Guards against paying out again on later passes that still run after remove().
            triggered = true;
            if(hitBlock.level.game.itemSound!=null)
                hitBlock.level.game.itemSound.e();
            hitBlock.level.addScore(350);
        }
    }
}
