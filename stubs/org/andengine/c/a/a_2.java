// Stand-in for the obfuscated AndEngine AlphaModifier (from, to); the (duration, listener) form fades out from 1 to 0.
package org.andengine.c.a;

public class a_2 extends Timed {
    private final float from, to;

    public a_2(float duration, float from, float to) {
        super(duration, null, null);
        this.from = from;
        this.to = to;
    }

    public a_2(float duration, h.a_2 listener) {
        super(duration, listener, null);
        from = 1;
        to = 0;
    }

    @Override void apply(org.andengine.c.a_2 e, float p, float used) { e.h(lerp(from, to, p)); }
}
