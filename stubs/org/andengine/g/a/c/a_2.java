// Stand-in for the obfuscated AndEngine Color: an RGBA colour and the constants the game uses.
package org.andengine.g.a.c;

public class a_2 {
    public static final a_2 a = new a_2(1, 1, 1, 1);
    public static final a_2 b_3 = new a_2(0, 0, 0, 1);
    public static final a_2 h = new a_2(1, 0, 1, 1);
    public static final a_2 i = new a_2(0, 0, 0, 0);

    /**
     * Components are final here; AndEngine's Color is mutable through setters.
     */
    public final float red, green, blue, alpha;

    public a_2(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }
}
