/*
 * Success callback for the finished-order detail request. It first switches from the spinner to
 * the content area. Then, on status 200, it parses the decrypted body with the parser for the
 * activity's orderType and shows it: "2" and "7" each have their own parser, and every other type
 * goes to the gasoline and account parser. Status 417 opens the log-in-again dialog, and any other
 * code toasts the server's message.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.domain.GasolionAndAccountOrderInfo;
import net.mirerex.afanti.domain.PhoneFeeOrderInfo;
import net.mirerex.afanti.domain.orders.MyOrderEngineOilOrderInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class FinishedRecordResponseHandler implements SuccessCallback {

    final MyOrderFinishedRecordActivity activity;

    FinishedRecordResponseHandler(MyOrderFinishedRecordActivity act) {
        activity = act;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The content view is shown before the status check, so even on an error code the scroll
        // area is visible, possibly empty.
        activity.progressBar.setVisibility(View.GONE);
        activity.contentScroll.setVisibility(View.VISIBLE);
        activity.requestInfoLayout.setVisibility(View.GONE);
        String result = responseInfo.result;
        int statusCode = JsonHelper.getStatusCode(result);
        if (200 == statusCode) {
            // Calling equals on the literal means a null orderType does not throw and falls to the
            // last branch.
            if ("2".equals(activity.orderType)) {
                // 机油
                MyOrderEngineOilOrderInfo engineOilOrderInfo = activity.parseEngineOilOrder(JsonHelper.decryptData(result));
                activity.showEngineOilOrder(engineOilOrderInfo);
            } else if ("7".equals(activity.orderType)){
                // 话费
                PhoneFeeOrderInfo phoneFeeOrderInfo = activity.parsePhoneFeeOrder(JsonHelper.decryptData(result));
                activity.showPhoneFeeOrder(phoneFeeOrderInfo);
            } else {
                // 加油卡充值及账户充值
                GasolionAndAccountOrderInfo gasolineOrderInfo = activity.parseGasolineOrder(JsonHelper.decryptData(result));
                activity.showGasolineOrder(gasolineOrderInfo);
            }
        } else if (417 == statusCode) {
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(result));
        }
    }
}
