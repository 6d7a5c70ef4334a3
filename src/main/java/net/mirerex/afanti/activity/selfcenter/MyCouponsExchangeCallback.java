/*
 * Handles the reply to a coupon exchange on the coupons screen. On status 200 it decrypts the
 * body, stores the coupon title and content on the activity, shows the exchange dialog and reloads
 * the unused-coupons fragment. On 417 it opens the relogin dialog. For any other status it picks a
 * toast by comparing the server message with two known strings.
 */
package net.mirerex.afanti.activity.selfcenter;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MyCouponsExchangeCallback implements SuccessCallback{

    final MyCouponsActivity activity;

    MyCouponsExchangeCallback(MyCouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        DialogUtils.dismissLoadingDialog();
        String expiredCoupons = responseInfo.result;
        int stateCode = JsonHelper.getStatusCode(expiredCoupons);
        if (200 == stateCode) {
            try {
                // A JSON failure is only printed, so the dialog below still opens with whatever
                // couponInfo and couponValue held before.
                JSONObject decryptResult = JsonHelper.decryptData(expiredCoupons);
                JSONObject info = decryptResult.getJSONObject("body");
                activity.couponInfo = info.getString("C_TITLE");
                activity.couponValue = info.getString("C_CONTENT");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.showExchangeDialog();
            // The unused-coupons fragment is asked to load again, with the arguments 1 and 2
            // passed as they stand.
            activity.unusedFragment.loadCoupons(1, 2);
        } else if (417 == stateCode) {
            DialogUtils.showRelogonDialog(activity);
        } else if (AppContextUtils.getString(R.string.please_enter_true_exchange_code).equals(JsonHelper.getMsg(responseInfo.result))) {
            DialogUtils.dismissLoadingDialog();
            ToastUtils.showToast(AppContextUtils.getString(R.string.please_enter_true_exchange_code));
        } else if (AppContextUtils.getString(R.string.exchange_code_Expired).equals(JsonHelper.getMsg(responseInfo.result))) {
            DialogUtils.dismissLoadingDialog();
            ToastUtils.showToast(AppContextUtils.getString(R.string.exchange_code_Expired_point));
        } else {
            // For any other failure, the server's message is shown exactly as it arrived.
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(expiredCoupons));
        }
    }
    
}
