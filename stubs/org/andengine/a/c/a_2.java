// Stand-in for the obfuscated AndEngine Sound: keeps whether it is playing; plays nothing.
package org.andengine.a.c;

public class a_2 {
    public boolean playing;

    public void e() {
        playing = true;
    }

    public void f() {
        playing = false;
    }

    public void h() {
        playing = false;
    }

    public void a(boolean looping) {} // nothing plays, so looping is not kept
}
