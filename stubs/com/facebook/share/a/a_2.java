// Stand-in for the Facebook SDK's AppInviteDialog (obfuscated): shows, as the SDK's does; no invite can be sent from here, so it answers through the callback's error c(), unless a test's own call makes it answer sent, a().
package com.facebook.share.a;

import android.app.Activity;
import com.facebook.share.model.AppInviteContent;

public class a_2 {
    private static boolean sent;
    private com.facebook.g<?> callback;

    public a_2(Activity activity) {}

    public static boolean c() { return true; }

    public static void setSentForTests(boolean answerSent) { sent = answerSent; }

    public void a(com.facebook.b.f callbackManager, com.facebook.g<?> callback) { this.callback = callback; }

    public void a(AppInviteContent content) {
        if (callback == null) return;
        if (sent) callback.a();
        else callback.c();
    }

    public static final class b {}
}
