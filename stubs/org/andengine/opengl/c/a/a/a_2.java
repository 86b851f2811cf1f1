// Stand-in for the obfuscated AndEngine BitmapTextureAtlas: size, its regions and the loaded flag.
package org.andengine.opengl.c.a.a;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    final org.andengine.opengl.c.e manager;
    public final int width, height;
    public final List<org.andengine.opengl.c.c.b> regions = new ArrayList<>();

    /**
     * options is ignored, while AndEngine applies it as the texture's filtering and wrapping.
     */
    public a_2(org.andengine.opengl.c.e manager, int width, int height, org.andengine.opengl.c.f options) {
        this.manager = manager;
        this.width = width;
        this.height = height;
    }

    public void f() { manager.loaded.add(this); }
    public void g() { manager.loaded.remove(this); }
}
