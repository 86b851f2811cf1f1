// Stand-in for the obfuscated AndEngine MoveXModifier; the (from, to, ease) form lasts 0.5 s.
package org.andengine.c.a;

public class k extends Timed {
    private final float from, to;

    public k(float duration, float from, float to, h.a_2 listener) {
        super(duration, listener, null);
        this.from = from;
        this.to = to;
    }

    public k(float from, float to, org.andengine.g.g.a.d ease) {
        // Fixed at 0.5 s; AndEngine's MoveXModifier takes a duration.
        super(0.5f, null, ease);
        this.from = from;
        this.to = to;
    }

    @Override void apply(org.andengine.c.a_2 e, float p, float used) { e.b(lerp(from, to, p)); }
}
