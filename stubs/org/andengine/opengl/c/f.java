// Stand-in for the obfuscated AndEngine TextureOptions (filtering modes; nothing is sampled here).
package org.andengine.opengl.c;

public class f {
    /**
     * All three are identical empty objects, while AndEngine's options differ in filtering.
     */
    public static final f b = new f();
    public static final f d = new f();
    public static final f i = new f();
}
