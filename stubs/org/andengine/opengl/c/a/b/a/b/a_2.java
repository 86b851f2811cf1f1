// Stand-in for the obfuscated AndEngine TextureAtlasBuilderException.
package org.andengine.opengl.c.a.b.a.b;

public class a_2 extends RuntimeException {
    public a_2(String message) {
        super(message);
    }
}
