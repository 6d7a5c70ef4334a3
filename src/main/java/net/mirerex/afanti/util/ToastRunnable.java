/*
 * Shows a short toast with the stored context and message. ToastUtils posts it to the main looper
 * when called from another thread.
 */
package net.mirerex.afanti.util;

import android.content.Context;
import android.widget.Toast;

final class ToastRunnable implements Runnable {

    final Context context;
    final String message;

    ToastRunnable(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
