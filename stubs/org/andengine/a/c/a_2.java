// Stand-in for the obfuscated AndEngine Sound: keeps its playing, paused, looping and volume state and a play count; plays nothing.
package org.andengine.a.c;

public class a_2 {
    public final c manager;
    public final String path;
    public boolean playing, paused, looping;
    public float volume = 1;
    public int plays;

    public a_2(c manager, String path) {
        this.manager = manager;
        this.path = path;
    }

    public void e() {
        playing = true;
        paused = false;
        plays++;
    }

    public void f() {
        if (playing) {
            playing = false;
            paused = true;
        }
    }

    public void h() {
        playing = false;
        paused = false;
    }

    public void a(boolean looping) {
        this.looping = looping;
    }
}
