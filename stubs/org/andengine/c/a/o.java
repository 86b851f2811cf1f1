// Stand-in for the obfuscated AndEngine ScaleModifier; the four-float form (fromX, toX, fromY, toY) lasts 0.15 s.
package org.andengine.c.a;

public class o extends Timed {
    private final float fromX, toX, fromY, toY;

    public o(float duration, float from, float to) {
        this(duration, from, to, null);
    }

    public o(float duration, float from, float to, h.a_2 listener) {
        super(duration, listener, null);
        fromX = fromY = from;
        toX = toY = to;
    }

    /**
     * The duration is fixed at 0.15 s here, whereas AndEngine's ScaleModifier has no four-float
     * form and takes the duration as its first argument, ahead of the four scales.
     */
    public o(float fromX, float toX, float fromY, float toY) {
        super(0.15f, null, null);
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    void apply(org.andengine.c.a_2 e, float p, float used) {
        e.e(lerp(fromX, toX, p));
        e.f(lerp(fromY, toY, p));
    }
}
