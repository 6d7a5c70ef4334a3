/*
 * Baidu navigation engine: plain stand-in (the engine is not here). Tips are shown as toasts.
 */
package com.baidu.navisdk.ui.util;

import android.content.Context;
import android.widget.Toast;

public class TipTool {

    public static void onCreateToastDialog(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
