/*
 * Listener that holds a CollectibleBonus and a balloon sprite and hands both on to a new
 * CollectibleBonusBalloonRise.
 */
package super_.smash.world.bros.scene;

final class CollectibleBonusBalloon
        implements org.andengine.c.a.h.a_2
{
    final CollectibleBonus collectibleBonus;
    final org.andengine.c.e.e balloon;

    CollectibleBonusBalloon(CollectibleBonus collectibleBonus, org.andengine.c.e.e balloon)
    {
        this.collectibleBonus = collectibleBonus;
        this.balloon = balloon;
    }

    @Override
    public final void a(Object obj)
    {
    }

    /**
     * Attaches the rise check to the balloon. The a(Object) callback above does nothing.
     */
    @Override
    public final void a(org.andengine.g.g.g modifier, Object obj)
    {
        // Each call attaches a fresh rise check with its own triggered flag.
        balloon.a(new CollectibleBonusBalloonRise(this));
    }
}
