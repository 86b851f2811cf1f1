// Stand-in for the obfuscated AndEngine BitmapTextureAtlasTextureRegionFactory: regions sized from the PNGs in assets.
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;
import java.io.IOException;
import java.io.InputStream;

public final class b {
    private static String basePath = "";

    public static void a(String path) {
        basePath = path;
    }

    public static org.andengine.opengl.c.c.b a(c atlas, Context context, String file) {
        return a((a_2) atlas, context, file);
    }

    public static org.andengine.opengl.c.c.b a(a_2 atlas, Context context, String file) {
        int[] size = size(context, basePath + file);
        // The region records only the path and the size read from the file, and no pixels reach
        // the atlas, unlike AndEngine.
        return add(atlas, new org.andengine.opengl.c.c.b(basePath + file, size[0], size[1]));
    }

    public static org.andengine.opengl.c.c.c a(c atlas, Context context, String file, int columns, int rows) {
        int[] size = size(context, basePath + file);
        return add(atlas, new org.andengine.opengl.c.c.c(basePath + file, size[0], size[1], columns, rows));
    }

    private static <R extends org.andengine.opengl.c.c.b> R add(a_2 atlas, R region) {
        atlas.regions.add(region);
        return region;
    }

    private static int[] size(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            android.util.Log.e("AndEngine", "Failed loading Bitmap: " + path, e);
        }
        return new int[] {Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }
}
