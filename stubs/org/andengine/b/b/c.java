// Stand-in for the obfuscated AndEngine IUpdateHandler: a_ = onUpdate(secondsElapsed), b_ = reset.
package org.andengine.b.b;

public interface c {
    void a_(float secondsElapsed);

    void b_();
}
