package net.mirerex.afanti.view;

/**
 * Callback of the U-coin exchange password view.
 */
public interface ExchangeUbViewCallback extends InputConfirmCallback {
}
