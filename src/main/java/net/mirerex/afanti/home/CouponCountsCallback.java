/*
 * Reports three coupon counts as strings: unused, used and expired.
 */
package net.mirerex.afanti.home;

public interface CouponCountsCallback {
	void onResult(String unusedCount, String usedCount, String outDateCount);
}
