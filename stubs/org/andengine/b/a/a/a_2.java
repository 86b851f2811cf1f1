// Stand-in for the obfuscated AndEngine HUD: a scene laid out in camera coordinates, updated and touched above the scene.
package org.andengine.b.a.a;

public class a_2 extends org.andengine.c.c.e {
    public a_2() {
        aL = false;
    }
}
