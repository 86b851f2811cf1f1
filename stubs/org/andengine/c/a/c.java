// Stand-in for the obfuscated AndEngine DelayModifier.
package org.andengine.c.a;

public class c extends Timed {
    public c(float duration) {
        super(duration, null, null);
    }

    public c(float duration, h.a_2 listener) {
        super(duration, listener, null);
    }

    @Override void apply(org.andengine.c.a_2 e, float p, float used) {}
}
