// Stand-in for the obfuscated AndEngine SoundManager: master volume and the sounds made through it.
package org.andengine.a.c;

import java.util.ArrayList;
import java.util.List;

public class c {
    public float masterVolume = 1;
    public final List<a_2> sounds = new ArrayList<>();

    public void a(float volume) {
        masterVolume = volume;
    }
}
