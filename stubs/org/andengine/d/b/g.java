// Stand-in for the obfuscated AndEngine TMX property: its name (a).
package org.andengine.d.b;

public class g {
    public final String a;

    public g(String name) {
        this.a = name;
    }
}
