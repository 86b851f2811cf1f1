// Stand-in for the obfuscated AndEngine PathModifier: moves along the points of its path (nested b) in 2 s at even speed.
package org.andengine.c.a;

public class m extends Timed {
    public static class b {
        public final float[] a, b;
        private int count;

        public b(int capacity) {
            a = new float[capacity];
            b = new float[capacity];
        }

        public b a(float x, float y) {
            a[count] = x;
            b[count++] = y;
            return this;
        }
    }

    private final b path;

    public m(b path, h.a_2 listener) {
        // The duration is fixed at 2 s here; AndEngine's PathModifier takes it as an argument.
        super(2, listener, null);
        this.path = path;
    }

    @Override
    void apply(org.andengine.c.a_2 e, float p, float used) {
        float total = 0;
        for (int i = 1; i < path.count; i++) total += segment(i);
        float left = total * p;
        for (int i = 1; i < path.count; i++) {
            float s = segment(i);
            if (left <= s || i == path.count - 1) {
                float t = s == 0 ? 1 : Math.min(1, left / s);
                e.b(lerp(path.a[i - 1], path.a[i], t), lerp(path.b[i - 1], path.b[i], t));
                return;
            }
            left -= s;
        }
        if (path.count == 1) e.b(path.a[0], path.b[0]);
    }

    private float segment(int i) {
        return (float) Math.hypot(path.a[i] - path.a[i - 1], path.b[i] - path.b[i - 1]);
    }
}
