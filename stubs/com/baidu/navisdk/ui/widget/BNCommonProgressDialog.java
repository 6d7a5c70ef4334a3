/*
 * Baidu navigation engine: plain stand-in (the engine is not here). The engine's progress dialog: a
 * plain dialog with a message.
 */
package com.baidu.navisdk.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

public class BNCommonProgressDialog extends Dialog {

    private final TextView messageView;

    public BNCommonProgressDialog(Activity activity) {
        super(activity);
        messageView = new TextView(activity);
        setContentView(messageView);
    }

    public BNCommonProgressDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }
}
