/*
 * Dialog in the password style around a view the caller has already built, such as
 * PayPasswordView.getView(); it adds no behaviour of its own.
 */
package net.mirerex.afanti.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import net.mirerex.afanti.R;

/**
 * Dialog holding a pay-password view built by PayPasswordView.
 */
public class PayPasswordDialog extends Dialog {

    public PayPasswordDialog(Activity activity, View contentView) {
        super(activity, R.style.PasswordDialogStyle);
        setContentView(contentView);
    }
}
