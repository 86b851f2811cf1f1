// Stand-in for the obfuscated AndEngine RotationByModifier: turns by a number of degrees over its duration.
package org.andengine.c.a;

public class n extends Timed {
    private final float by;

    public n(float duration, float by) {
        super(duration, null, null);
        this.by = by;
    }

    @Override
    void apply(org.andengine.c.a_2 e, float p, float used) {
        e.d(e.G() + (duration <= 0 ? by : by * used / duration));
    }
}
