// Stand-in for the obfuscated AndEngine GLMatrixStack: push/pop of a translation.
package org.andengine.opengl.util;

import java.util.ArrayDeque;

public class b {
    final ArrayDeque<float[]> saved = new ArrayDeque<>();
    float tx, ty;

    public void b() { saved.push(new float[] {tx, ty}); }

    /**
     * An empty stack throws NoSuchElementException here, not AndEngine's own underflow exception.
     */
    public void c() {
        float[] t = saved.pop();
        tx = t[0];
        ty = t[1];
    }
}
