// Stand-in for AndEngine's RectangularShape: a sized entity that can be touched, collide and be culled.
package org.andengine.c.d;

public class c extends org.andengine.c.a_2 implements org.andengine.c.c.d, a_2 {
    /**
     * The vertex buffer object manager is ignored here, since nothing is drawn; the engine builds
     * the shape's vertex buffer from it.
     */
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

    /** As the engine's collidesWith: the two transformed rectangles overlap (separating-axis test on their scene corners). */
    public boolean a(org.andengine.c.b_2 other) {
        float[][] p = sceneCorners(this), q = sceneCorners((org.andengine.c.a_2) other);
        return !separated(p, q) && !separated(q, p);
    }

    private static float[][] sceneCorners(org.andengine.c.a_2 e) {
        return new float[][] {e.toScene(0, 0), e.toScene(e.B(), 0), e.toScene(e.B(), e.D()), e.toScene(0, e.D())};
    }

    /** Whether an edge direction of quad p separates the two quads. */
    private static boolean separated(float[][] p, float[][] q) {
        for (int i = 0; i < 2; i++) {
            double ax = p[i + 1][1] - p[i][1], ay = p[i][0] - p[i + 1][0];
            if (ax == 0 && ay == 0) continue;
            double pMin = Double.MAX_VALUE, pMax = -Double.MAX_VALUE, qMin = Double.MAX_VALUE, qMax = -Double.MAX_VALUE;
            for (int k = 0; k < 4; k++) {
                double a = p[k][0] * ax + p[k][1] * ay, b = q[k][0] * ax + q[k][1] * ay;
                pMin = Math.min(pMin, a); pMax = Math.max(pMax, a);
                qMin = Math.min(qMin, b); qMax = Math.max(qMax, b);
            }
            if (pMax <= qMin || qMax <= pMin) return true;
        }
        return false;
    }

    public boolean a(org.andengine.b.a.b camera) {
        float[] p = sceneBox();
        return !(p[0] < camera.m() + camera.i() / 2 && camera.m() - camera.i() / 2 < p[2]
                && p[1] < camera.n() + camera.j() / 2 && camera.n() - camera.j() / 2 < p[3]);
    }
}
