/*
 * Dialog with the given theme whose content is a PayPasswordView built from the given layout. The
 * password callback is set after construction and passed on to that view.
 */
package net.mirerex.afanti.view;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog asking for the pay password of a payment (title and amount shown above the input).
 */
public class PasswordDialog extends Dialog {

    private final PayPasswordView payPasswordView;

    public PasswordDialog(String title, String amount, Context context, int themeRes, int layoutRes) {
        super(context, themeRes);
        // Built with no callback, so confirm does nothing until setInputConfirmCallback is called.
        payPasswordView = new PayPasswordView(title, amount, context, layoutRes, null);
        setContentView(payPasswordView.getView());
    }

    public void setInputConfirmCallback(InputConfirmCallback callback) {
        payPasswordView.setInputConfirmCallback(callback);
    }
}
