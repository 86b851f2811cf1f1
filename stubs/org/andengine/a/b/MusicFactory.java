// Stand-in for AndEngine's MusicFactory: music from assets under a base path.
package org.andengine.a.b;

import android.content.Context;
import java.io.IOException;

public final class MusicFactory {
    private static String basePath = "";

    public static void setAssetBasePath(String path) {
        basePath = path;
    }

    public static a_2 createMusicFromAsset(c manager, Context context, String file) throws IOException {
        context.getAssets().open(basePath + file).close();
        return new a_2();
    }
}
