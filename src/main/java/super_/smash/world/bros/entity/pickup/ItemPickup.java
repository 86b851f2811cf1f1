/*
 * Pickup that, on construction, also attaches an l from y to y + D() over 1f; collision handling
 * is left to subclasses.
 */
package super_.smash.world.bros.entity.pickup;

/**
 * Flower power-up released by a block: rises out of it by its own height.
 */
public abstract class ItemPickup extends Pickup {
    public ItemPickup(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo) {
        super(x, y, region, vbo);
        a(new org.andengine.c.a.l(1f, y, y + D()));
    }
}
