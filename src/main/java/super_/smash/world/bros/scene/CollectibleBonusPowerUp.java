/*
 * Item pickup tied to a CollectibleBonus. checkCollision is a chain of early returns; on the first
 * close enough overlap with a living player it removes the item, raises the player's form,
 * refreshes the animation, plays the collect sound and adds 100 points. Player, score and sound
 * are all reached through collectibleBonus.level, and collected limits the award to one per
 * instance.
 */
package super_.smash.world.bros.scene;

import super_.smash.world.bros.entity.pickup.ItemPickup;

final class CollectibleBonusPowerUp extends ItemPickup
{
    final CollectibleBonus collectibleBonus;
    /**
     * Set only after remove(), so any later checkCollision on this instance returns at the first
     * test.
     */
    boolean collected = false;

    CollectibleBonusPowerUp(CollectibleBonus collectibleBonus, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom)
    {
        super(x, y, region, vbom);
        this.collectibleBonus = collectibleBonus;
    }

    @Override
    public final void checkCollision()
    {
        if (collected || !collectibleBonus.level.player.a(this) || collectibleBonus.level.player.killed)
        {
            return;
        }
        // Besides player.a(this), player.A() must be at least A(), and player.z() must lie within
        // B()/2 + 10 of z(). Example: z() 100 and B() 32 allow 74 to 126, both exclusive.
        if (!(collectibleBonus.level.player.A() >= A()
                && collectibleBonus.level.player.z() + 10F > z() - B() / 2.0F
                && collectibleBonus.level.player.z() - 10F < z() + B() / 2.0F))
        {
            return;
        }
        remove();
        collected = true;
        // Form 0 becomes 1 and any positive form becomes 2. A negative form is left unchanged.
        if (collectibleBonus.level.player.form == 0)
        {
            collectibleBonus.level.player.setForm(1);
        } else if (collectibleBonus.level.player.form > 0)
        {
            collectibleBonus.level.player.setForm(2);
        }
        collectibleBonus.level.player.updateAnimation();
        Level.playCollectSound();
        collectibleBonus.level.addScore(100);
    }
}
