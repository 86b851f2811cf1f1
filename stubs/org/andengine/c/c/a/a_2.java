// Stand-in for the obfuscated AndEngine Background.
package org.andengine.c.c.a;

public class a_2 implements b {
    public a_2(org.andengine.g.a.c.a_2 color) {} // nothing is drawn, so the colour is not kept
}
