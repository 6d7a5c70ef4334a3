/*
 * Callback that delivers three loaded count values as strings at once.
 */
package net.mirerex.afanti.home;

public interface StringTripleCallback {

    void onCountsLoaded(String first, String second, String third);
}
