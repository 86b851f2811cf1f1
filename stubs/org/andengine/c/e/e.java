// Stand-in for the obfuscated AndEngine Sprite: a shape showing a texture region, sized from it unless given a size.
package org.andengine.c.e;

public class e extends org.andengine.c.d.c {
    private final org.andengine.opengl.c.c.b textureRegion;
    private boolean flippedHorizontal;

    public e(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbo) {
        this(x, y, region.b(), region.c(), region, vbo);
    }

    public e(float x, float y, float width, float height, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbo) {
        super(x, y, width, height, vbo);
        textureRegion = region;
    }

    public org.andengine.opengl.c.c.b textureRegion() { return textureRegion; }
    /**
     * Here the flag only records the flip and nothing is drawn, unlike the engine, which flips the
     * texture coordinates.
     */
    public void d(boolean flipped) { flippedHorizontal = flipped; }
    public boolean X() { return flippedHorizontal; }
}
