// Stand-in for the Facebook SDK's CallbackManager (obfuscated name) and its factory.
package com.facebook;

public interface e {
    final class Factory {
        public static e create() { return new com.facebook.b.f(); }
    }
}
