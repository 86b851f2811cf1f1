// Stand-in for AndEngine's RectangularShape: a sized entity that can be touched, collide and be culled.
package org.andengine.c.d;

public class c extends org.andengine.c.a_2 implements org.andengine.c.c.d, a_2 {
    public c(float x, float y, float width, float height, org.andengine.opengl.d.e vbo) {
        super(x, y, width, height);
    }

    @Override public float C() { return B() * scaleX(); }
    @Override public float E() { return D() * I(); }
    @Override public void a(org.andengine.opengl.util.c glState, org.andengine.b.a.b camera) {}

    @Override
    public boolean a(org.andengine.e.b.a_2 event, float localX, float localY) {
        return false;
    }

    public boolean a(org.andengine.c.b_2 other) {
        float[] p = sceneBox(), q = ((org.andengine.c.a_2) other).sceneBox();
        return p[0] < q[2] && q[0] < p[2] && p[1] < q[3] && q[1] < p[3];
    }

    public boolean a(org.andengine.b.a.b camera) {
        float[] p = sceneBox();
        return !(p[0] < camera.m() + camera.i() / 2 && camera.m() - camera.i() / 2 < p[2]
                && p[1] < camera.n() + camera.j() / 2 && camera.n() - camera.j() / 2 < p[3]);
    }
}
