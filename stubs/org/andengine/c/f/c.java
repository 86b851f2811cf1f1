// Stand-in for the obfuscated AndEngine TextOptions.
package org.andengine.c.f;

public class c {
    public c(org.andengine.g.a.a.a_2 align) {} // nothing is drawn, so the alignment is not kept
}
