/*
 * Lets the hosting activity receive the unused, used and expired counts as strings.
 */
package net.mirerex.afanti.home;

public interface UsedCouponsCountsCallback {
	void onResult(String unusedCount, String usedCount, String outDateCount);
}
