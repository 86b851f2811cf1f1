/*
 * Timer callback that ItemBlock runs 0.1 seconds after a coin hit, playing the coin sound after
 * the bump sound if coinSound is not null.
 */
package super_.smash.world.bros.scene;

final class ItemBlockSoundCallback
        implements org.andengine.b.b.b.a_2
{
    final ItemBlock itemBlock;

    ItemBlockSoundCallback(ItemBlock itemBlock)
    {
        this.itemBlock = itemBlock;
    }

    @Override
    public final void a(org.andengine.b.b.b.b timerHandler)
    {
        if (itemBlock.level.game.coinSound != null)
        {
            itemBlock.level.game.coinSound.e();
        }
    }
}
