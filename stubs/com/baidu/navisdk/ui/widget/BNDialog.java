/*
 * Baidu navigation engine: plain stand-in (the engine is not here). The engine's dialog: a plain
 * dialog with a title, a message and up to two buttons; a button calls its listener and closes
 * the dialog.
 */
package com.baidu.navisdk.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BNDialog extends Dialog {

    public interface OnNaviClickListener {
        void onClick();
    }

    private final TextView titleView;
    private final TextView messageView;
    private final Button firstButton;
    private final Button secondButton;
    private OnNaviClickListener firstListener;
    private OnNaviClickListener secondListener;
    private boolean backKeyEnabled;

    public BNDialog(Activity activity) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        titleView = new TextView(activity);
        messageView = new TextView(activity);
        firstButton = new Button(activity);
        secondButton = new Button(activity);
        firstButton.setVisibility(View.GONE);
        secondButton.setVisibility(View.GONE);
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (firstListener != null) {
                    firstListener.onClick();
                }
            }
        });
        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (secondListener != null) {
                    secondListener.onClick();
                }
            }
        });
        layout.addView(titleView);
        layout.addView(messageView);
        layout.addView(firstButton);
        layout.addView(secondButton);
        setContentView(layout);
        setCancelable(false);
    }

    public BNDialog enableBackKey(boolean enabled) {
        backKeyEnabled = enabled;
        return this;
    }

    public BNDialog setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    public BNDialog setContentMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public BNDialog setFirstBtnText(String text) {
        firstButton.setText(text);
        firstButton.setVisibility(View.VISIBLE);
        return this;
    }

    public BNDialog setSecondBtnText(String text) {
        secondButton.setText(text);
        secondButton.setVisibility(View.VISIBLE);
        return this;
    }

    public BNDialog setOnFirstBtnClickListener(OnNaviClickListener listener) {
        firstListener = listener;
        return this;
    }

    public BNDialog setOnSecondBtnClickListener(OnNaviClickListener listener) {
        secondListener = listener;
        return this;
    }

    public String getContentMessage() {
        return messageView.getText().toString();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && backKeyEnabled) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
