// Stand-in for the obfuscated AndEngine TiledTextureRegion: an image split into columns x rows of tiles.
package org.andengine.opengl.c.c;

public class c extends b {
    public final int columns, rows;

    public c(String path, float width, float height, int columns, int rows) {
        super(path, width, height);
        this.columns = columns;
        this.rows = rows;
    }

    public int tileCount() { return columns * rows; }
    @Override public float b() { return width / columns; }
    @Override public float c() { return height / rows; }
}
