// Stand-in for the obfuscated AndEngine LoopEntityModifier: repeats a modifier a number of times (forever without a count).
package org.andengine.c.a;

public class i implements h {
    private final h modifier;
    private final int count;
    private final h.a_2 listener;
    private int loops;
    private boolean started, done;

    public i(h modifier) {
        this(modifier, -1, null);
    }

    public i(h modifier, int count) {
        this(modifier, count, null);
    }

    public i(h modifier, int count, h.a_2 listener) {
        this.modifier = modifier;
        this.count = count;
        this.listener = listener;
    }

    @Override
    public float update(float secondsElapsed, org.andengine.c.a_2 entity) {
        if (done) return 0;
        if (!started) {
            started = true;
            if (listener != null) listener.a(entity);
        }
        float left = secondsElapsed;
        while (!done) {
            float used = modifier.update(left, entity);
            left -= used;
            if (!modifier.finished()) break;
            if (count >= 0 && ++loops >= count) {
                done = true;
                if (listener != null) listener.a(this, entity);
            } else {
                modifier.restart();
                if (left <= 0 || used <= 0) break;
            }
        }
        return secondsElapsed - left;
    }

    @Override public boolean finished() { return done; }

    @Override
    public void restart() {
        loops = 0;
        started = done = false;
        modifier.restart();
    }
}
