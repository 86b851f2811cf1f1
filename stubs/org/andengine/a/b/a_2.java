// Stand-in for the obfuscated AndEngine Music: keeps its playing, paused, position and volume state; plays nothing.
package org.andengine.a.b;

public class a_2 {
    public final c manager;
    public final String path;
    public boolean playing, paused;
    public float volume = 1;
    public int position;

    public a_2(c manager, String path) {
        this.manager = manager;
        this.path = path;
    }

    public void e() {
        playing = true;
        paused = false;
    }

    public void f() {
        if (playing) {
            playing = false;
            paused = true;
        }
    }

    public void g() {
        e();
    }

    public void k() {
        position = 0;
    }
}
