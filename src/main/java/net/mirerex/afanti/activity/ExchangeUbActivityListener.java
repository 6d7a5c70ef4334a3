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
}
