// Stand-in for the obfuscated AndEngine IModifier.
package org.andengine.g.g;

/**
 * Declares none of the methods AndEngine's IModifier has.
 */
public interface g {
}
