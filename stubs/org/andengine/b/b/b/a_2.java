// Stand-in for the obfuscated AndEngine ITimerCallback.
package org.andengine.b.b.b;

public interface a_2 {
    void a(b timerHandler);
}
