// Stand-in for the obfuscated AndEngine MathUtils.
package org.andengine.g.f;

public final class a_2 {
    public static float b(float degrees) {
        return (float) Math.toRadians(degrees);
    }
}
