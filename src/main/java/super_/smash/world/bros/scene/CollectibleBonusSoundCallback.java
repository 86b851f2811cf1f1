/*
 * Timer callback that plays the coin sound of collectibleBonus.level.game each time the timer
 * fires.
 */
package super_.smash.world.bros.scene;

final class CollectibleBonusSoundCallback
        implements org.andengine.b.b.b.a_2
{
    /**
     * Only this reference is kept; coinSound is read afresh on every firing.
     */
    final CollectibleBonus collectibleBonus;

    CollectibleBonusSoundCallback(CollectibleBonus collectibleBonus)
    {
        this.collectibleBonus = collectibleBonus;
    }

    @Override
    public final void a(org.andengine.b.b.b.b timerHandler)
    {
        // Runs from a 0.1 s timer. A missing coinSound is skipped without error.
        if (collectibleBonus.level.game.coinSound != null)
        {
            collectibleBonus.level.game.coinSound.e();
        }
    }
}
