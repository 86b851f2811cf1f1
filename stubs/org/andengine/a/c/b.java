// Stand-in for the obfuscated AndEngine SoundFactory: sounds from assets under a base path.
package org.andengine.a.c;

import android.content.Context;
import java.io.IOException;

public final class b {
    private static String basePath = "";

    public static void a(String path) {
        basePath = path;
    }

    public static a_2 a(c manager, Context context, String file) throws IOException {
        context.getAssets().open(basePath + file).close();
        return new a_2();
    }
}
