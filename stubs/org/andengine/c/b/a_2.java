// Stand-in for the obfuscated AndEngine Line: a segment between two points, centred on its midpoint.
package org.andengine.c.b;

public class a_2 extends org.andengine.c.d.c {
    /**
     * The line width is ignored here, unlike the engine, which keeps it and draws the line with
     * it.
     */
    public a_2(float x1, float y1, float x2, float y2, float lineWidth, org.andengine.opengl.d.e vbo) {
        super(0, 0, 0, 0, vbo);
        a(x1, y1, x2, y2);
    }

    public void a(float x1, float y1, float x2, float y2) {
        b((x1 + x2) / 2, (y1 + y2) / 2);
        setSize(Math.abs(x2 - x1), Math.abs(y2 - y1));
    }
}
