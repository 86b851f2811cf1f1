// Stand-in for the obfuscated AndEngine IBackground.
package org.andengine.c.c.a;

public interface b {
}
