package super_.smash.world.bros.entity.pickup;

/**
 * The coin that pops out of a block: it rises twice its height and fades out.
 */
public final class CoinSprite extends org.andengine.c.e.a_2 {
    public CoinSprite(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo) {
        super(x, y, region, vbo);
        a(100L);
        a(new org.andengine.c.a.p(new org.andengine.c.a.l(0.4f, y, y + 2 * D()), new org.andengine.c.a.a_2(0.2f, 1f, 0f)));
    }
}
