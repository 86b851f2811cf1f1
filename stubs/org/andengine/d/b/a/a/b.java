// Stand-in for the obfuscated AndEngine TMXLoadException.
package org.andengine.d.b.a.a;

public class b extends RuntimeException {
    public b(String message, Throwable cause) {
        super(message, cause);
    }
}
