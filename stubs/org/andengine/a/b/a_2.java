// Stand-in for the obfuscated AndEngine Music: keeps its playing and paused state; plays nothing.
package org.andengine.a.b;

public class a_2 {
    public boolean playing, paused;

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

    public void k() {} // rewinds; nothing plays, so there is no position to reset
}
