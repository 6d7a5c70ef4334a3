package net.mirerex.afanti.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast
 */
public class ToastUtils {

    /**
     * Off the main thread the toast is posted to the UI thread through the main looper,
     * so the application context passed by most callers works there too.
     */
    public static void showToast(Context mContext, String message) {
        String mainName = "main";
        // Compares thread names, so another thread named "main" would take this path.
        if (mainName.equals(Thread.currentThread().getName())) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(mContext, message));
        }
    }

    public static void showToast(String message) {
        showToast(AppContextUtils.getAppContext(), message);
    }
}
