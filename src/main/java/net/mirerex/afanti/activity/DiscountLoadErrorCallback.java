/*
 * A failed coupon request is handed to the activity's coupon error display; the exception and
 * message are not read.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

class DiscountLoadErrorCallback implements ErrorCallback {
    final BuyGasolineActivity activity;

    DiscountLoadErrorCallback(BuyGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException e, String s) {
        activity.showCouponError();
    }
}
