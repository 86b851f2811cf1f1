// Stand-in for the obfuscated AndEngine TMXObjectGroup: name and objects.
package org.andengine.d.b;

import java.util.ArrayList;

public class e {
    public String a;
    public final ArrayList<d> b = new ArrayList<>();
}
