// Stand-in for the obfuscated AndEngine BuildableBitmapTextureAtlas: packs its regions in rows when built.
package org.andengine.opengl.c.a.a;

import java.util.ArrayList;
import java.util.List;

public class c extends a_2 {
    public c(org.andengine.opengl.c.e manager, int width, int height, org.andengine.opengl.c.f options) {
        super(manager, width, height, options);
    }

    /**
     * Only checks fit by row packing, tallest first, while AndEngine's builder places regions in a
     * binary tree, so results can differ.
     */
    public void a(org.andengine.opengl.c.a.b.a.a_2 builder) {
        List<org.andengine.opengl.c.c.b> sorted = new ArrayList<>(regions);
        sorted.sort((p, q) -> Float.compare(q.height, p.height));
        int x = 0, y = 0, row = 0, pad = 2 * builder.padding;
        for (org.andengine.opengl.c.c.b r : sorted) {
            int w = (int) Math.ceil(r.width) + pad, h = (int) Math.ceil(r.height) + pad;
            if (x > 0 && x + w > width) {
                x = 0;
                y += row + builder.spacing;
                row = 0;
            }
            if (x + w > width || y + h > height) {
                throw new org.andengine.opengl.c.a.b.a.b.a_2("Could not build: '" + r.path + "' does not fit");
            }
            x += w + builder.spacing;
            row = Math.max(row, h);
        }
    }
}
