/*
 * Callback interface that delivers three string results, amountPlus, actualPlus and ratePlus, in
 * one call.
 */
package net.mirerex.afanti.home;

public interface ResultCallback {

    void onResult(String amountPlus, String actualPlus, String ratePlus);
}
