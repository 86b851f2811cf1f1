// Stand-in for the Facebook SDK's CallbackManagerImpl (obfuscated name), made by e.Factory.create().
package com.facebook.b;

public final class f implements com.facebook.e {
}
