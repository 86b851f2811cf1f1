// Stand-in for the obfuscated AndEngine TMXProperties: the properties in file order.
package org.andengine.d.b;

public class i<T extends g> extends java.util.ArrayList<T> {
}
