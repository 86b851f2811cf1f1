// Stand-in for the obfuscated AndEngine MusicManager: the music made through it.
package org.andengine.a.b;

import java.util.ArrayList;
import java.util.List;

public class c {
    public final List<a_2> tracks = new ArrayList<>();

    public void a(float volume) {} // nothing plays, so the volume is not kept
}
