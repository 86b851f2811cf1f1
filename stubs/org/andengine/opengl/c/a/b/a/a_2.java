// Stand-in for the obfuscated AndEngine BlackPawnTextureAtlasBuilder: source spacing and padding.
package org.andengine.opengl.c.a.b.a;

public class a_2 {
    public final int spacing, padding;

    public a_2(int spacing, int padding) {
        this.spacing = spacing;
        this.padding = padding;
    }
}
