package super_.smash.world.bros.scene;

import super_.smash.world.bros.entity.pickup.StarPickup;

final class ItemBlockStar extends StarPickup
{
    final ItemBlock itemBlock;
    boolean collected = false;

    ItemBlockStar(ItemBlock itemBlock, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom)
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
        // Worth 250 points, awarded before startInvincibility.
        itemBlock.level.addScore(250);
        itemBlock.level.player.startInvincibility();
    }
}
