/*
 * Inflates a layout that must hold pay_title, pay_amount, pay_password and pay_confirm views,
 * fills in the title and amount, and listens for the confirm click. On confirm, the current input
 * text goes to the callback if one is set. The view closes no dialog itself.
 */
package net.mirerex.afanti.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.mirerex.afanti.R;

/**
 * Pay-password entry: shows what is paid and how much, takes the password and hands it to the
 * callback on confirm.
 */
public class PayPasswordView implements View.OnClickListener {

    private final View view;
    private final EditText passwordInput;
    private InputConfirmCallback callback;

    /**
     * Package-private: outside callers go through create, which fixes the layout to customdialog.
     */
    PayPasswordView(String title, String amount, Context context, int layoutRes, InputConfirmCallback callback) {
        this.callback = callback;
        view = View.inflate(context, layoutRes, null);
        ((TextView) view.findViewById(R.id.pay_title)).setText(title);
        ((TextView) view.findViewById(R.id.pay_amount)).setText("¥" + amount);
        passwordInput = (EditText) view.findViewById(R.id.pay_password);
        view.findViewById(R.id.pay_confirm).setOnClickListener(this);
    }

    public static PayPasswordView create(String title, String amount, Context context, InputConfirmCallback callback) {
        return new PayPasswordView(title, amount, context, R.layout.customdialog, callback);
    }

    public View getView() {
        return view;
    }

    void setInputConfirmCallback(InputConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            // The text is passed as typed, even when empty; checking its length is left to the
            // callback.
            callback.onPasswordInput(passwordInput.getText().toString());
        }
    }
}
