// Stand-in for the obfuscated AndEngine AnimatedSprite: steps its tiles on frame durations, calling its listener.
package org.andengine.c.e;

public class a_2 extends f {
    public interface a_3 {
        void a();

        void b();

        void a(int frameIndex);

        void c();
    }

    public boolean aF;
    public final b aG = new b();
    private int first, frame, loopsLeft;
    private float frameTime;
    private boolean started;
    private a_3 listener;

    public a_2(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo) {
        super(x, y, region, vbo);
    }

    public void a(long frameDuration) {
        long[] durations = new long[ac()];
        java.util.Arrays.fill(durations, frameDuration);
        a(durations, null);
    }

    public void a(long[] durations, a_3 listener) {
        start(durations, 0, -1, listener);
    }

    public void b(long[] durations, a_3 listener) {
        start(durations, 0, 0, listener);
    }

    public void a(long[] durations, int first, int last, boolean loop) {
        start(java.util.Arrays.copyOf(durations, last - first + 1), first, loop ? -1 : 0, null);
    }

    public void a(a_3 listener) {
        start(aG.durations, 0, aG.loopCount, listener);
    }

    private void start(long[] durations, int first, int loopCount, a_3 listener) {
        aG.a(durations, loopCount);
        this.first = first;
        this.listener = listener;
        loopsLeft = loopCount;
        frame = 0;
        frameTime = 0;
        started = false;
        aM = first;
        aF = durations.length > 0;
    }

    public void d(int tile) {
        aF = false;
        aM = tile;
    }

    @Override
    protected void a(float secondsElapsed) {
        super.a(secondsElapsed);
        if (!aF || aG.durations.length == 0) return;
        if (!started) {
            started = true;
            if (listener != null) listener.a();
        }
        long[] durations = aG.durations;
        frameTime += secondsElapsed * 1000;
        while (aF && frameTime >= Math.max(1, durations[frame])) {
            frameTime -= Math.max(1, durations[frame]);
            if (++frame == durations.length) {
                if (loopsLeft == 0) {
                    frame--;
                    aF = false;
                    if (listener != null) listener.c();
                    return;
                }
                if (loopsLeft > 0) loopsLeft--;
                frame = 0;
                if (listener != null) listener.b();
            }
            aM = first + frame;
            if (listener != null) listener.a(frame);
        }
    }
}
