/*
 * Plain sprite with no behaviour of its own; the constructor only passes position, region and vbo
 * up to its parent.
 */
package super_.smash.world.bros.entity.item;

/**
 * Sign arrow placed by the map.
 */
public final class ArrowItem extends org.andengine.c.e.e {
    public ArrowItem(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbo) {
        super(x, y, region, vbo);
    }
}
