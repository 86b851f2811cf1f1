package super_.smash.world.bros.entity.pickup;

/**
 * Diamond released above a block; checkCollision() runs every frame.
 */
public abstract class DiamondPickup extends org.andengine.c.e.a_2 {
    public DiamondPickup(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo) {
        super(x, y, region, vbo);
        a(100L);
    }

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        checkCollision();
    }

    public abstract void checkCollision();

    public void remove() {
        b(false);
        c(true);
    }
}
