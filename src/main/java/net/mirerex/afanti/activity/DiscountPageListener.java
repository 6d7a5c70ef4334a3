/*
 * Keeps the purchase in step with the discount page the user swipes to: that page's id becomes the
 * recharge id, the coupon is reset, and its discount rate drives the recomputed original, payable
 * and saved amounts. The position indexes discountList directly; scroll callbacks do nothing.
 */
package net.mirerex.afanti.activity;

import android.support.v4.view.ViewPager;

import net.mirerex.afanti.domain.DiscountInfo;

class DiscountPageListener implements ViewPager.OnPageChangeListener {
    final BuyGasolineActivity activity;

    DiscountPageListener(BuyGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        DiscountInfo selectedDiscount = activity.discountList.get(position);
        activity.rechargeId = selectedDiscount.getId();
        activity.resetCoupon();

        activity.resetCoupon();
        activity.discountRate = Double.parseDouble(selectedDiscount.getDiscount());
        activity.originalPriceText.setText(activity.getOriginalPrice() + "元");
        activity.totalPriceText.setText("" + activity.getActualPay());
        activity.saveNumberText.setText(activity.getTotalDeduction() + "元");
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
