/*
 * Baidu navigation engine: plain stand-in (the engine is not here). Logs to the Android log.
 */
package com.baidu.navisdk.util.common;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
