/*
 * Power-up that ItemBlock spawns when a player above form 0 hits a mush block; it needs touch, a
 * living player and the placement test below before raising the form and scoring 100.
 */
package super_.smash.world.bros.scene;

import super_.smash.world.bros.entity.pickup.ItemPickup;

final class ItemBlockPowerUp extends ItemPickup
{
    final ItemBlock itemBlock;
    boolean collected = false;

    ItemBlockPowerUp(ItemBlock itemBlock, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom)
    {
        super(x, y, region, vbom);
        this.itemBlock = itemBlock;
    }

    @Override
    public final void checkCollision()
    {
        if (collected || !itemBlock.level.player.a(this) || itemBlock.level.player.killed)
        {
            return;
        }
        // Needs player A() at least this A(); for z() 100 and B() 32, player z() must lie strictly
        // between 74 and 126.
        if (!(itemBlock.level.player.A() >= A()
                && itemBlock.level.player.z() + 10F > z() - B() / 2.0F
                && itemBlock.level.player.z() - 10F < z() + B() / 2.0F))
        {
            return;
        }
        remove();
        collected = true;
        // Form 0 becomes 1 and a positive form becomes 2; a negative form stays as it is but still
        // scores.
        if (itemBlock.level.player.form == 0)
        {
            itemBlock.level.player.setForm(1);
        } else if (itemBlock.level.player.form > 0)
        {
            itemBlock.level.player.setForm(2);
        }
        itemBlock.level.player.updateAnimation();
        Level.playCollectSound();
        itemBlock.level.addScore(100);
    }
}
