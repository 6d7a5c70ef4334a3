/*
 * JPush: plain stand-in (a push service). Nothing is registered and no message arrives; the alias
 * is kept and the alias and tags are reported back as set (code 0) on the main looper.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

    private static String alias;

    /**
     * The flag is ignored here, whereas JPush's setDebugMode switches its debug logging on or off.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setAliasAndTags(Context context, final String newAlias, final Set<String> newTags,
                                       final TagAliasCallback callback) {
        alias = newAlias;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, newAlias, newTags);
                }
            });
        }
    }

    public static String getAlias() {
        return alias;
    }
}
