// Stand-in for the obfuscated AndEngine TMXTileSet: d = its texture.
package org.andengine.d.b;

public class m {
    public org.andengine.opengl.c.a.a.c d;
}
