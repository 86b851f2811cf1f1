/*
 * The constructor calls a(100L). Each frame runs the parent step and then updateLogic(), which
 * subclasses supply.
 */
package super_.smash.world.bros.entity.item;

/**
 * A coin placed by the map; updateLogic() runs every frame.
 */
public abstract class CoinItem extends org.andengine.c.e.a_2 {
    public CoinItem(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo) {
        super(x, y, region, vbo);
        a(100L);
    }

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        updateLogic();
    }

    public abstract void updateLogic();
}
