// Stand-in for the obfuscated AndEngine MenuScene: a scene without background whose items are its touch areas.
package org.andengine.c.c.b;

public class a_2 extends org.andengine.c.c.e {
    public a_2() {
        aL = false;
    }
}
