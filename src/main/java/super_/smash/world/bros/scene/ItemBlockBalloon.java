/*
 * Listener on the balloon's two-second rise modifier in ItemBlock; its two-argument callback gives
 * the balloon an ItemBlockBalloonRise handler.
 */
package super_.smash.world.bros.scene;

final class ItemBlockBalloon
        implements org.andengine.c.a.h.a_2
{
    final ItemBlock itemBlock;
    final org.andengine.c.e.e balloon;

    ItemBlockBalloon(ItemBlock itemBlock, org.andengine.c.e.e balloon)
    {
        this.itemBlock = itemBlock;
        this.balloon = balloon;
    }

    @Override
    public final void a(Object obj)
    {
    }

    @Override
    public final void a(org.andengine.g.g.g modifier, Object obj)
    {
        // From here on, that handler checks for the player as it runs.
        balloon.a(new ItemBlockBalloonRise(this));
    }
}
