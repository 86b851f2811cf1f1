/*
 * Fires three seconds after a coin block hit and clears canSpawn, so the next hit empties the
 * block.
 */
package super_.smash.world.bros.scene;

final class ItemBlockReset
        implements org.andengine.b.b.b.a_2
{
    final ItemBlock itemBlock;

    ItemBlockReset(ItemBlock itemBlock)
    {
        this.itemBlock = itemBlock;
    }

    @Override
    public final void a(org.andengine.b.b.b.b timerHandler)
    {
        itemBlock.canSpawn = false;
    }
}
