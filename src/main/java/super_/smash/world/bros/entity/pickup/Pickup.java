/*
 * Base for block items. The constructor is package-private and calls a(100L), so only classes in
 * this package can extend it directly. Each frame runs the parent step and then checkCollision().
 */
package super_.smash.world.bros.entity.pickup;

/**
 * An animated item released by a block: checkCollision() runs every frame; remove() takes it out
 * of play.
 */
public abstract class Pickup extends org.andengine.c.e.a_2 {
    Pickup(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo) {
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
