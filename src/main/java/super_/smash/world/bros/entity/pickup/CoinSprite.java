/*
 * On construction it calls a(100L) and attaches an l from y to y + 2 * D() over 0.4f. For D() = 32
 * that ends at y + 64.
 */
package super_.smash.world.bros.entity.pickup;

/**
 * The coin that pops out of a block: it rises twice its height, then hides.
 */
public final class CoinSprite extends org.andengine.c.e.a_2 {
    public CoinSprite(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo) {
        super(x, y, region, vbo);
        a(100L);
        a(new org.andengine.c.a.l(0.4f, y, y + 2 * D(), new org.andengine.c.a.h.a_2() {
            @Override
            public void a(Object item) {
            }

            @Override
            public void a(org.andengine.g.g.g modifier, Object item) {
                // Only the second listener callback acts; the first does nothing.
                b(false);
            }
        }));
    }
}
