/*
 * Callback contract that delivers three order counts as strings once they are loaded.
 */
package net.mirerex.afanti.home;

public interface OrderCountsCallback {
    void onCountsLoaded(String waitPayCount, String paidCount, String expiredCount);
}
