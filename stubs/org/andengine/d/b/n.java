// Stand-in for the obfuscated AndEngine TMXTiledMap, attached as an entity (its CSV tile layers are its children): columns a, rows b, tile width c, height d, tile sets e, object groups g.
package org.andengine.d.b;

import java.util.ArrayList;

public class n extends org.andengine.c.a_2 {
    public int a, b, c, d;
    public final ArrayList<m> e = new ArrayList<>();
    public final ArrayList<e> g = new ArrayList<>();

    public void F() {} // called once after loading; the loader has already built the whole map
}
