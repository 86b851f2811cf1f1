// Stand-in for the obfuscated AndEngine ColorModifier: from one colour to another over 0.1 s.
package org.andengine.c.a;

public class b extends Timed {
    private final org.andengine.g.a.c.a_2 from, to;

    public b(org.andengine.g.a.c.a_2 from, org.andengine.g.a.c.a_2 to) {
        // Fixed at 0.1 s; AndEngine's ColorModifier takes a duration.
        super(0.1f, null, null);
        this.from = from;
        this.to = to;
    }

    @Override
    void apply(org.andengine.c.a_2 e, float p, float used) {
        e.a(lerp(from.red, to.red, p), lerp(from.green, to.green, p), lerp(from.blue, to.blue, p));
    }
}
