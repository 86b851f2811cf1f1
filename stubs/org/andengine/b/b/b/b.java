// Stand-in for the obfuscated AndEngine TimerHandler: calls back once after a seconds, or every a seconds when repeating.
package org.andengine.b.b.b;

public class b implements org.andengine.b.b.c {
    public float a;
    private final boolean repeat;
    private final a_2 callback;
    private float elapsed;
    private boolean fired, stopped;

    public b(float seconds, a_2 callback) {
        this(seconds, false, callback);
    }

    public b(float seconds, boolean repeat, a_2 callback) {
        this.a = seconds;
        this.repeat = repeat;
        this.callback = callback;
    }

    @Override
    public void a_(float secondsElapsed) {
        if (stopped) return;
        if (repeat) {
            elapsed += secondsElapsed;
            while (elapsed >= a) {
                elapsed = a > 0 ? elapsed - a : 0;
                callback.a(this);
                if (a <= 0) break;
            }
        } else if (!fired) {
            elapsed += secondsElapsed;
            if (elapsed >= a) {
                fired = true;
                callback.a(this);
            }
        }
    }

    public void f() { stopped = true; }

    @Override
    public void b_() {
        elapsed = 0;
        fired = false;
    }
}
