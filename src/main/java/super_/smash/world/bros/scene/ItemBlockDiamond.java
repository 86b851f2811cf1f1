/*
 * Diamond pickup that ItemBlock spawns; when a living player touches it, it removes itself, plays
 * the item sound if loaded and adds 350 points.
 */
package super_.smash.world.bros.scene;

import super_.smash.world.bros.entity.pickup.DiamondPickup;

final class ItemBlockDiamond extends DiamondPickup
{
    final ItemBlock itemBlock;
    /**
     * Set right after remove() and before the score, so later checks return early.
     */
    boolean collected = false;

    ItemBlockDiamond(ItemBlock itemBlock, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom)
    {
        super(x, y, region, vbom);
        this.itemBlock = itemBlock;
    }

    @Override
    public final void checkCollision()
    {
        // collected stops a second award if checkCollision runs again. A killed player cannot
        // collect.
        if (collected || !itemBlock.level.player.a(this) || itemBlock.level.player.killed)
        {
            return;
        }
        remove();
        collected = true;
        // A null itemSound only skips the sound; the score is still added.
        if (itemBlock.level.game.itemSound != null)
        {
            itemBlock.level.game.itemSound.e();
        }
        itemBlock.level.addScore(350);
    }
}
