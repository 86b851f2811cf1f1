/*
 * Pickup that needs more than overlap: the player's A() must be at least the item's, and
 * player.z() must fall inside the item's B() span widened by 10 on each side. On the first such
 * pass it removes itself, steps the form up, refreshes the animation, plays the collect sound and
 * adds 100.
 */
package super_.smash.world.bros.scene;

import super_.smash.world.bros.entity.pickup.ItemPickup;

final class StompCollider extends ItemPickup {

    boolean triggered = false;

    final HitBlock hitBlock;

    StompCollider(final HitBlock parentHitBlock, final float pX,
                                 final float pY, final org.andengine.opengl.c.c.c pTiledTextureRegion,
                                 final org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
        this.hitBlock = parentHitBlock;
    }

    /**
     * With item z() of 200 and B() of 32, the player's z() must be above 174 and below 226 for the
     * pickup to register.
     */
    @Override
    public final void checkCollision() {
        // check player collision
        if (!triggered && hitBlock.level.player.a(this) && !hitBlock.level.player.killed
                && hitBlock.level.player.A() >= A()
                // 还得先判断一下位置
                && hitBlock.level.player.z() + 10 > z() - B() / 2
                && hitBlock.level.player.z() - 10 < z() + B() / 2
                ) {
            remove();
            triggered = true;
            // Form 0 becomes 1 and any positive form becomes 2. A negative form matches neither
            // branch, but updateAnimation still runs.
            if (hitBlock.level.player.form == 0) {
                hitBlock.level.player.setForm(1);
            } else if (hitBlock.level.player.form > 0) {
                hitBlock.level.player.setForm(2);
            }
            hitBlock.level.player.updateAnimation();

            Level.playCollectSound();

            hitBlock.level.addScore(100);
        }

    }
}
