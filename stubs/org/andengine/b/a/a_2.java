// Stand-in for the obfuscated AndEngine bound camera: bounds (xMin, xMax, yMax above y 0) that the centre keeps to when enabled.
package org.andengine.b.a;

public class a_2 extends b {
    private float xMin, xMax, yMax;
    private boolean boundsEnabled;

    public a_2(float x, float y, float width, float height) {
        super(x, y, width, height);
        xMax = width;
        yMax = height;
    }

    public float b() { return xMin; }
    public float c() { return xMax; }
    public float d() { return yMax; }

    public void a(float xMin, float xMax, float yMax) {
        this.xMin = xMin;
        this.xMax = xMax;
        this.yMax = yMax;
        b(m(), n());
    }

    public void a(boolean enabled) {
        boundsEnabled = enabled;
        b(m(), n());
    }

    public void a(float x, float y) { b(x, y); }

    @Override
    public void b(float x, float y) {
        if (boundsEnabled) {
            x = clamp(x, xMin, xMax, i());
            // The lower y bound is fixed at 0 here; AndEngine's BoundCamera takes a yMin in
            // setBounds.
            y = clamp(y, 0, yMax, j());
        }
        super.b(x, y);
    }

    private static float clamp(float c, float min, float max, float size) {
        return max - min < size ? (min + max) / 2 : Math.max(min + size / 2, Math.min(max - size / 2, c));
    }
}
