// Stand-in for the obfuscated AndEngine Debug: error logging.
package org.andengine.g.d;

public final class a_2 {
    public static void b() {
        android.util.Log.e("AndEngine", "error", new Throwable());
    }
}
