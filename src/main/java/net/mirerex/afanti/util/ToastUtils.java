package net.mirerex.afanti.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * Toast
 */
public class ToastUtils {

    /**
     * Off the main thread the context must be an Activity to post to the UI thread; the
     * application context passed by most callers would throw ClassCastException there.
     */
    public static void showToast(Context mContext, String message) {
        String mainName = "main";
        // Compares thread names, so another thread named "main" would take this path.
        if (mainName.equals(Thread.currentThread().getName())) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        } else {
            Activity activity = (Activity) mContext;
            activity.runOnUiThread(new ToastRunnable(mContext, message));
        }
    }

    public static void showToast(String message) {
        showToast(AppContextUtils.getAppContext(), message);
    }
}
