/*
 * Mushroom tied to a CollectibleBonus. MushroomPickup runs checkCollision every frame. On the
 * first overlap with a player who is not killed, it removes the mushroom, which also switches its
 * body off, and sets collected. It then changes the player's form, plays Level's collect sound
 * through the static playCollectSound, and adds score.
 */
package super_.smash.world.bros.scene;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import super_.smash.world.bros.entity.pickup.MushroomPickup;

final class CollectibleBonusMushroom extends MushroomPickup
{
    final CollectibleBonus collectibleBonus;
    boolean collected = false;

    CollectibleBonusMushroom(CollectibleBonus collectibleBonus, float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbom, org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef)
    {
        super(x, y, region, vbom, physicsWorld, fixtureDef);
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
        // The body is switched off and b(false) and c(true) are called before the player's form
        // changes.
        remove();
        collected = true;
        // Always sets form 1, whatever the current form, then awards 100 points.
        collectibleBonus.level.player.setForm(1);
        Level.playCollectSound();
        collectibleBonus.level.addScore(100);
    }
}
