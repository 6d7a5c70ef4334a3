/*
 * On a failed coupon request, passes control to the activity's showCouponLoadError; the exception
 * and message arguments are ignored.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

// 加载可用的抵用券网络请求失败
class OrderDetailsFailureCallback implements ErrorCallback {

    final OrderDetailsActivity activity;

    OrderDetailsFailureCallback(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException error, String msg) {
        activity.showCouponLoadError();
    }
}
