package net.mirerex.afanti.activity;

import net.mirerex.afanti.view.ExchangeUbViewCallback;

/**
 * View callback bound to the Ub exchange activity; it overrides nothing.
 */
class ExchangeUbActivityListener implements ExchangeUbViewCallback {

    final ExchangeUbActivity activity;

    ExchangeUbActivityListener(ExchangeUbActivity activity) {
        this.activity = activity;
    }

    /**
     * The app has no U-coin exchange request after the password is entered, so the password is
     * not used.
     */
    @Override
    public void onPasswordInput(String password) {
    }
}
