/*
 * Success callback for the coupon request of ChargeFlowVolumeActivity: on status 200 it parses the
 * coupons into the activity's coupons field and shows either the empty state or the list, on 417
 * it opens the relogon dialog, and otherwise it toasts the server message.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class ChargeFlowVolumeCouponResponseListener implements SuccessCallback {
    final ChargeFlowVolumeActivity activity;

    ChargeFlowVolumeCouponResponseListener(ChargeFlowVolumeActivity chargeflowvolumeactivity) {
        activity = chargeflowvolumeactivity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {
    	int statusCode = JsonHelper.getStatusCode(result.result);
        if (200 == statusCode) {
            activity.coupons = activity.parseCoupons(result.result);
            // Relies on parseCoupons returning a non-null list; an empty one leads to
            // showNoCoupons.
            if (activity.coupons.size() == 0)
                activity.showNoCoupons();
            else
                activity.showCoupons();
        } else if (417 == statusCode) {
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(result.result));
        }
    }
}
