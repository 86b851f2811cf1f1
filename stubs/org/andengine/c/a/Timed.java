// Stand-in for AndEngine's BaseDurationEntityModifier: advances over its duration and calls its listener on start and finish.
package org.andengine.c.a;

abstract class Timed implements h {
    final float duration;
    private final h.a_2 listener;
    private final org.andengine.g.g.a.d ease;
    private float elapsed;
    private boolean started, done;

    Timed(float duration, h.a_2 listener, org.andengine.g.g.a.d ease) {
        this.duration = duration;
        this.listener = listener;
        this.ease = ease;
    }

    @Override
    public float update(float secondsElapsed, org.andengine.c.a_2 entity) {
        if (done) return 0;
        if (!started) {
            started = true;
            begin(entity);
            if (listener != null) listener.a(entity);
        }
        float used = Math.min(secondsElapsed, duration - elapsed);
        elapsed += used;
        apply(entity, ease != null ? ease.percentage(elapsed, duration) : duration <= 0 ? 1 : elapsed / duration, used);
        if (elapsed >= duration) {
            done = true;
            if (listener != null) listener.a(this, entity);
        }
        return used;
    }

    @Override public boolean finished() { return done; }

    @Override
    public void restart() {
        elapsed = 0;
        started = done = false;
    }

    void begin(org.andengine.c.a_2 entity) {}

    abstract void apply(org.andengine.c.a_2 entity, float percent, float secondsUsed);

    static float lerp(float from, float to, float percent) {
        return from + (to - from) * percent;
    }
}
