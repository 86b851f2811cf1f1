// Stand-in for the obfuscated AndEngine IEntityModifier (nested a_2 = IEntityModifierListener: a(item) started, a(modifier, item) finished).
package org.andengine.c.a;

public interface h extends org.andengine.g.g.g {
    interface a_2 {
        void a(Object item);

        void a(org.andengine.g.g.g modifier, Object item);
    }

    float update(float secondsElapsed, org.andengine.c.a_2 entity);

    boolean finished();

    void restart();
}
