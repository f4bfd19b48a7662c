/* Small stand-in for the Umeng analytics service (com.umeng.analytics), written for this app; not the library's code. */
package com.umeng.analytics;

import android.content.Context;

/**
 * Analytics entry points. Nothing is recorded or sent: every method does nothing.
 */
public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}
