// Stand-in for the obfuscated AndEngine MusicManager: nothing plays, so the volume is not kept.
package org.andengine.a.b;

public class c {
    public void a(float volume) {}
}
