package super_.smash.world.bros.entity.pickup;

/**
 * Flower power-up released by a block: rises out of it by its own height; checkCollision() runs
 * every frame.
 */
public abstract class ItemPickup extends org.andengine.c.e.a_2 {
    public ItemPickup(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo) {
        super(x, y, region, vbo);
        a(100L);
        a(new org.andengine.c.a.l(1f, y, y + D()));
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
