// Stand-in for the obfuscated AndEngine TextureRegion: an image from assets and its pixel size.
package org.andengine.opengl.c.c;

public class b {
    public final String path;
    public float width, height;

    public b(String path, float width, float height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public float b() { return width; }
    public float c() { return height; }

    public void b(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
