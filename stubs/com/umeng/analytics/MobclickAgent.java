/*
 * Umeng analytics: plain stand-in (an analytics service). Accepts the app's page and event calls
 * and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
