// Stand-in for the obfuscated AndEngine HorizontalAlign.
package org.andengine.g.a.a;

/**
 * Lacks RIGHT, which AndEngine's HorizontalAlign also has.
 */
public enum a_2 { LEFT, CENTER }
