// Stand-in for the obfuscated AndEngine TextureManager: the set of loaded textures.
package org.andengine.opengl.c;

import java.util.LinkedHashSet;
import java.util.Set;

public class e {
    public final Set<Object> loaded = new LinkedHashSet<>();
}
