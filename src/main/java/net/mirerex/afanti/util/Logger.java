/*
 * Wraps android.util.Log at info, debug and error levels under one fixed tag. Clearing the public
 * static enabled flag, which is true by default, silences all three at once.
 */
package net.mirerex.afanti.util;

import android.util.Log;

public class Logger {
    public static boolean enabled = true;

    private static final String TAG = "L";

    public static void info(String message) {
        if (enabled) {
            Log.i(TAG, message);
        }
    }

    public static void debug(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }

    public static void error(String message) {
        if (enabled) {
            Log.e(TAG, message);
        }
    }

}
