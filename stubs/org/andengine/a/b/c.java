// Stand-in for the obfuscated AndEngine MusicManager: master volume and the music made through it.
package org.andengine.a.b;

import java.util.ArrayList;
import java.util.List;

public class c {
    public float masterVolume = 1;
    public final List<a_2> tracks = new ArrayList<>();

    public void a(float volume) {
        masterVolume = volume;
    }
}
