/*
 * Physics mushroom that ItemBlock spawns when a form 0 player hits a mush block; touching it while
 * alive removes it, sets form 1, plays the collect sound and adds 100 points.
 */
package super_.smash.world.bros.scene;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import super_.smash.world.bros.entity.pickup.MushroomPickup;

final class ItemBlockMushroom extends MushroomPickup
{
    final ItemBlock itemBlock;
    boolean collected = false;

    ItemBlockMushroom(ItemBlock itemBlock, float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbom, org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef)
    {
        super(x, y, region, vbom, physicsWorld, fixtureDef);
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
        // Always form 1 here; ItemBlockPowerUp is the path that lifts form 1 to 2.
        itemBlock.level.player.setForm(1);
        Level.playCollectSound();
        itemBlock.level.addScore(100);
    }
}
