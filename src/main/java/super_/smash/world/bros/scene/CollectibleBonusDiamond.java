/*
 * Diamond tied to a CollectibleBonus. Pickup runs checkCollision every frame, and it awards the
 * diamond when player.a(this) holds. On award it calls remove(), sets collected, plays the item
 * sound and adds 350 through level.addScore.
 */
package super_.smash.world.bros.scene;

import super_.smash.world.bros.entity.pickup.DiamondPickup;

final class CollectibleBonusDiamond extends DiamondPickup
{
    final CollectibleBonus collectibleBonus;
    boolean collected = false;

    CollectibleBonusDiamond(CollectibleBonus collectibleBonus, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom)
    {
        super(x, y, region, vbom);
        this.collectibleBonus = collectibleBonus;
    }

    @Override
    public final void checkCollision()
    {
        // collected stops a second award if checkCollision runs again for this instance. A killed
        // player cannot collect.
        if (collected || !collectibleBonus.level.player.a(this) || collectibleBonus.level.player.killed)
        {
            return;
        }
        // remove() calls b(false) and c(true) from Pickup before the flag is set; the sound and
        // score come after both.
        remove();
        collected = true;
        if (collectibleBonus.level.game.itemSound != null)
        {
            collectibleBonus.level.game.itemSound.e();
        }
        // Worth 350 points. The item sound plays only when it is loaded.
        collectibleBonus.level.addScore(350);
    }
}
