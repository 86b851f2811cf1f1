// Stand-in for the obfuscated AndEngine Background: a plain colour.
package org.andengine.c.c.a;

public class a_2 implements b {
    public final org.andengine.g.a.c.a_2 color;

    public a_2(org.andengine.g.a.c.a_2 color) {
        this.color = color;
    }
}
