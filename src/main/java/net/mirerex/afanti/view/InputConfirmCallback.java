/*
 * Single-method callback that receives the typed password string on confirm.
 */
package net.mirerex.afanti.view;

/**
 * Told the pay password once the user has entered it in a password dialog.
 */
public interface InputConfirmCallback {
    void onPasswordInput(String password);
}
