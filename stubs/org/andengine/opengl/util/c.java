// Stand-in for the obfuscated AndEngine GLState: dither flag and the model-view translation.
package org.andengine.opengl.util;

public class c {
    public final b v = new b();
    public boolean dither;

    public void c() { dither = true; }

    public void a(float x, float y) {
        v.tx += x;
        v.ty += y;
    }
}
