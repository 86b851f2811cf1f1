// Stand-in for the Facebook SDK's AppInviteDialog (obfuscated): shows only when a test allows it.
package com.facebook.share.a;

import android.app.Activity;
import com.facebook.share.model.AppInviteContent;

public class a_2 {
    private static boolean canShow;
    private com.facebook.g<?> callback;

    public a_2(Activity activity) {}

    public static boolean c() { return canShow; }

    public static void setCanShowForTests(boolean allowed) { canShow = allowed; }

    public void a(com.facebook.b.f callbackManager, com.facebook.g<?> callback) { this.callback = callback; }

    public void a(AppInviteContent content) {
        if (canShow && callback != null) callback.a();
    }

    public static final class b {}
}
