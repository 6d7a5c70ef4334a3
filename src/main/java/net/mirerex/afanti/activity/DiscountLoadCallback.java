/*
 * Handles the coupon list reply: on 200 it parses the result into the activity's coupon list and
 * shows it, on 417 it asks for a new login, and otherwise it toasts the server message. No branch
 * here dismisses the loading dialog.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class DiscountLoadCallback implements SuccessCallback {
    final BuyGasolineActivity activity;

    DiscountLoadCallback(BuyGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int errorCode = JsonHelper.getStatusCode(responseInfo.result);
        if (200 == errorCode) {
            activity.couponList = activity.parseCoupons(responseInfo.result);
            activity.showCouponList();
        } else if (417 == errorCode) {
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(responseInfo.result));
        }
    }
}
