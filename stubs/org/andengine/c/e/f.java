// Stand-in for the obfuscated AndEngine TiledSprite: aM = current tile index, ac() = tile count.
package org.andengine.c.e;

public class f extends e {
    public int aM;

    public f(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo) {
        super(x, y, region, vbo);
    }

    public int ac() { return ((org.andengine.opengl.c.c.c) textureRegion()).tileCount(); }
}
