// Stand-in for the obfuscated AndEngine TMX property: name (a) and value.
package org.andengine.d.b;

public class g {
    public final String a, value;

    public g(String name, String value) {
        this.a = name;
        this.value = value;
    }
}
