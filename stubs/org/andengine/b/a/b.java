// Stand-in for the obfuscated AndEngine Camera: centre and size, HUD o, chase entity p followed on each update.
package org.andengine.b.a;

public class b {
    public org.andengine.b.a.a.a_2 o;
    public org.andengine.c.b_2 p;
    private float centerX, centerY;
    private final float width, height;

    public b(float x, float y, float width, float height) {
        this.width = width;
        this.height = height;
        centerX = x + width / 2;
        centerY = y + height / 2;
    }

    public float m() { return centerX; }
    public float n() { return centerY; }
    public float i() { return width; }
    public float j() { return height; }
    public float left() { return centerX - width / 2; }
    public float bottom() { return centerY - height / 2; }

    public void a(org.andengine.b.a.a.a_2 hud) { o = hud; }

    public void b(float x, float y) {
        centerX = x;
        centerY = y;
    }

    public void a_(float secondsElapsed) {
        if (o != null) o.a_(secondsElapsed);
        if (p != null) {
            org.andengine.c.a_2 e = (org.andengine.c.a_2) p;
            float[] c = e.toScene(e.B() / 2, e.D() / 2);
            b(c[0], c[1]);
        }
    }
}
