// Stand-in for the obfuscated AndEngine ease function (a quadratic ease-out).
package org.andengine.g.g.a;

public class d {
    private static final d INSTANCE = new d();

    public static d a() {
        return INSTANCE;
    }

    public float percentage(float elapsed, float duration) {
        float t = duration <= 0 ? 1 : elapsed / duration;
        return t * (2 - t);
    }
}
