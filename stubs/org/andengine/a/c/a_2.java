// Stand-in for the obfuscated AndEngine Sound: plays nothing, so it keeps no state.
package org.andengine.a.c;

public class a_2 {
    public void e() {}

    public void f() {}

    public void h() {}

    public void a(boolean looping) {}
}
