// Stand-in for the obfuscated AndEngine Engine: current scene, update handlers and runnables, audio managers, ticking on the main looper.
package org.andengine.b;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public final org.andengine.opengl.c.e i = new org.andengine.opengl.c.e();
    private final org.andengine.b.a.b camera;
    private final org.andengine.opengl.d.e vbo = new org.andengine.opengl.d.e();
    private final org.andengine.a.c.c soundManager;
    private final org.andengine.a.b.c musicManager;
    private final List<org.andengine.b.b.c> handlers = new ArrayList<>();
    private final List<Runnable> runnables = new ArrayList<>();
    private final Handler looper = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::tick;
    private org.andengine.c.c.e scene;
    private boolean running;
    private long lastTick;

    public a_2(EngineOptions options) {
        camera = options.camera;
        soundManager = options.needsSound ? new org.andengine.a.c.c() : null;
        musicManager = options.needsMusic ? new org.andengine.a.b.c() : null;
    }

    public org.andengine.b.a.b getCamera() { return camera; }
    public org.andengine.opengl.d.e getVertexBufferObjectManager() { return vbo; }
    public org.andengine.c.c.e getScene() { return scene; }

    public void a(org.andengine.c.c.e scene) { this.scene = scene; }
    public void a(org.andengine.b.b.c handler) { handlers.add(handler); }
    public void b(org.andengine.b.b.c handler) { handlers.remove(handler); }

    public void a(Runnable runnable) { runnables.add(runnable); }

    public org.andengine.a.c.c c() {
        if (soundManager == null) throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
        return soundManager;
    }

    public org.andengine.a.b.c d() {
        if (musicManager == null) throw new IllegalStateException("To enable the MusicManager, check the EngineOptions!");
        return musicManager;
    }

    public void start() {
        if (running) return;
        running = true;
        lastTick = SystemClock.uptimeMillis();
        // Updates run from the main looper about every 16 ms, so tests and touches share one
        // thread; AndEngine's Engine updates on its own UpdateThread.
        looper.postDelayed(frame, 16);
    }

    public void stop() {
        running = false;
        looper.removeCallbacks(frame);
    }

    private void tick() {
        long now = SystemClock.uptimeMillis();
        onUpdate((now - lastTick) / 1000f);
        lastTick = now;
        if (running) looper.postDelayed(frame, 16);
    }

    public void onUpdate(float secondsElapsed) {
        List<Runnable> pending = new ArrayList<>(runnables);
        runnables.clear();
        for (Runnable r : pending) r.run();
        for (org.andengine.b.b.c h : new ArrayList<>(handlers)) {
            if (handlers.contains(h)) h.a_(secondsElapsed);
        }
        camera.a_(secondsElapsed);
        if (scene != null) scene.a_(secondsElapsed);
    }

    public boolean onTouch(int action, float x, float y) {
        org.andengine.b.a.a.a_2 hud = camera.o;
        if (hud != null && hud.a(new org.andengine.e.b.a_2(action, x, y))) return true;
        return scene != null && scene.a(new org.andengine.e.b.a_2(action, camera.left() + x, camera.bottom() + y));
    }
}
