// Stand-in for the obfuscated AndEngine ButtonSprite: shows tile 1 while pressed and tile 0 otherwise.
package org.andengine.c.e;

public class c extends f {
    public c(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo) {
        super(x, y, region, vbo);
    }

    /**
     * No click listener is called here; the engine's button calls its listener when a touch is
     * released inside it.
     */
    @Override
    public boolean a(org.andengine.e.b.a_2 event, float localX, float localY) {
        boolean inside = localX >= 0 && localY >= 0 && localX <= B() && localY <= D();
        if (event.e()) {
            aM = Math.min(1, ac() - 1);
        } else if (event.f() || event.h() || !inside) {
            aM = 0;
        }
        return true;
    }
}
