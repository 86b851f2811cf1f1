// Stand-in for AndEngine's EngineOptions: the camera and whether sound and music are needed.
package org.andengine.b;

public class EngineOptions {
    public final org.andengine.b.a.b camera;
    public final boolean needsSound, needsMusic;

    public EngineOptions(org.andengine.b.a.b camera, boolean needsSound, boolean needsMusic) {
        this.camera = camera;
        this.needsSound = needsSound;
        this.needsMusic = needsMusic;
    }
}
