// Stand-in for the obfuscated AndEngine ITouchArea: a = onAreaTouched(event, localX, localY).
package org.andengine.c.c;

public interface d {
    boolean a(org.andengine.e.b.a_2 event, float localX, float localY);
}
