// Stand-in for the obfuscated AndEngine SoundManager: master volume.
package org.andengine.a.c;

public class c {
    public float masterVolume = 1;

    public void a(float volume) {
        masterVolume = volume;
    }
}
