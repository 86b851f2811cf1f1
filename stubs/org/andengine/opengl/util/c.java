// Stand-in for the obfuscated AndEngine GLState: the model-view translation.
package org.andengine.opengl.util;

public class c {
    public final b v = new b();

    public void c() {} // enables dithering; nothing is drawn

    public void a(float x, float y) {
        v.tx += x;
        v.ty += y;
    }
}
