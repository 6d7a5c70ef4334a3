/*
 * Text watcher that refreshes the price labels of ChargeFlowVolumeActivity whenever the watched
 * text changes, using the selected package and the applied coupon type. It writes both the shown
 * prices and payPrice, which order creation later copies into the order.
 */
package net.mirerex.afanti.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import net.mirerex.afanti.util.TextFormatter;

class ChargeFlowVolumePriceWatcher implements TextWatcher {
    final ChargeFlowVolumeActivity activity;

    ChargeFlowVolumePriceWatcher(ChargeFlowVolumeActivity chargeflowvolumeactivity) {
        activity = chargeflowvolumeactivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // Nothing happens until a package is selected.
        if (activity.selectedPackage != null)
            if (TextUtils.isEmpty(activity.couponType)) {
                activity.marketPrice.setText((new StringBuilder("￥")).append(activity.selectedPackage.getPRICE()).toString());
                activity.discountPrice.setText((new StringBuilder("￥")).append(activity.selectedPackage.getDiscountPrice()).toString());
                activity.payPrice = activity.selectedPackage.getDiscountPrice();
            } else {
                activity.marketPrice.setText((new StringBuilder("￥")).append(activity.selectedPackage.getPRICE()).toString());
                String s = null;
                // Type 4 makes the pay price 0.00; type 5 multiplies the market price by
                // discountRate, so a price of 30 at rate 0.8 gives 24 before formatting.
                if ("4".equals(activity.couponType))
                    s = "0.00";
                else if ("5".equals(activity.couponType))
                    s = TextFormatter.formatDecimal(Double.parseDouble(activity.selectedPackage.getPRICE()) * activity.discountRate);
                activity.payPrice = s;
                activity.discountPrice.setText((new StringBuilder("￥")).append(activity.payPrice).toString());
            }
    }
}
