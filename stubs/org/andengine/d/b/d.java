// Stand-in for the obfuscated AndEngine TMXObject: x, y, width, height and properties.
package org.andengine.d.b;

public class d {
    public int a, b, c, d;
    public final i<g> e = new i<>();
}
