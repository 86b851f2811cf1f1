// Stand-in for the obfuscated AndEngine Font: loads a TTF from assets and keeps its size (nothing is drawn).
package org.andengine.opengl.a;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class a_2 {
    public final float size;

    public a_2(AssetManager assets, String path, float size) {
        Typeface.createFromAsset(assets, path);
        this.size = size;
    }

    /**
     * Estimates 0.6 × size per character (10 characters at size 20 give 120), not real glyph
     * advances.
     */
    public float lineWidth(CharSequence line) {
        return line.length() * size * 0.6f;
    }
}
