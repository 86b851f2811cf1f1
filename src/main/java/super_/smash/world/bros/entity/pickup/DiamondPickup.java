/*
 * Adds nothing to Pickup except a public constructor, so classes outside this package can subclass
 * it.
 */
package super_.smash.world.bros.entity.pickup;

/**
 * Diamond released above a block.
 */
public abstract class DiamondPickup extends Pickup {
    public DiamondPickup(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo) {
        super(x, y, region, vbo);
    }
}
