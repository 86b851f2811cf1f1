/*
 * Modifier listener that ignores the start event and, when the modifier finishes, calls b(false)
 * on the target entity passed in.
 */
package super_.smash.world.bros.entity;

public final class HideEntityCallback implements org.andengine.c.a.h.a_2 {
    final Player player;
    final org.andengine.c.e.e target;

    public HideEntityCallback(Player player, org.andengine.c.e.e entity) {
        this.player = player;
        target = entity;
    }

    @Override
    public final void a(Object item) {
    }

    @Override
    public final void a(org.andengine.g.g.g modifier, Object item) {
        target.b(false);
    }
}
