/*
 * Handles the cancel-order response by its status code. On 200 it confirms with a toast and closes
 * the screen, on 417 it shows the log-in-again dialog, and on any other code it toasts the
 * server's message.
 */
package net.mirerex.afanti.activity.selfcenter;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class CancelOrderResponseHandler implements SuccessCallback {

    final UnPaymentRecorderActivity activity;

    CancelOrderResponseHandler(UnPaymentRecorderActivity act) {
        activity = act;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The loading dialog closes before any parsing, so it never outlives the request,
        // whichever branch runs.
        DialogUtils.dismissLoadingDialog();
        String result = responseInfo.result;
        int statusCode = JsonHelper.getStatusCode(result);
        JsonHelper.decryptData(result);
        if (200 == statusCode) {
            // 取消订单成功
            ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getString(R.string.cancel_order));
            // Finishing returns the user to the previous screen once the order is cancelled.
            activity.finish();
        } else if (417 == statusCode){
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(result));
        }
    }
}
