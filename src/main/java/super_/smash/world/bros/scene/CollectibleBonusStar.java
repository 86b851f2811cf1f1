/*
 * Star pickup tied to a CollectibleBonus: the first overlap with a living player removes it, adds
 * 250 points and starts the player's invincibility, all through collectibleBonus.level.
 */
package super_.smash.world.bros.scene;

import super_.smash.world.bros.entity.pickup.StarPickup;

final class CollectibleBonusStar extends StarPickup
{
    final CollectibleBonus collectibleBonus;
    boolean collected = false;

    CollectibleBonusStar(CollectibleBonus collectibleBonus, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom)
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
        // The item leaves the scene and is flagged before the score and invincibility calls, so a
        // repeat check cannot award them twice.
        remove();
        collected = true;
        // Worth 250 points, awarded before startInvincibility.
        collectibleBonus.level.addScore(250);
        collectibleBonus.level.player.startInvincibility();
    }
}
