/*
 * Carries a coupon's content text and count, both as strings, with plain accessors.
 */
package net.mirerex.afanti.domain;

/**
 * 领取优惠券
 */
public class ReceiveCouponsInfo {
	private String couponContent;
	/**
	 * Count is a string, so it must be parsed before any numeric use.
	 */
	private String couponCount;

	public String getCouponContent() {
		return couponContent;
	}

	public String getCouponCount() {
		return couponCount;
	}

	public void setCouponContent(String couponContent) {
		this.couponContent = couponContent;
	}

	public void setCouponCount(String couponCount) {
		this.couponCount = couponCount;
	}
}
