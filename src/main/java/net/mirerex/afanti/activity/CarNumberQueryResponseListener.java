/*
 * Success callback for the car-number query. It first closes the activity's loading dialog, then
 * branches on the status code read from the raw JSON: 200 passes the body status to
 * showQueryResult, 417 shows the relogon dialog, and any other code toasts the server's message.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class CarNumberQueryResponseListener implements SuccessCallback {
    final CarNumberQueryActivity activity;

    CarNumberQueryResponseListener(CarNumberQueryActivity carnumberqueryactivity) {
        activity = carnumberqueryactivity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {
        activity.loadingDialog.dismiss();
        String jsonResult = result.result;

        int statusCode = JsonHelper.getStatusCode(jsonResult);
        if (statusCode == 200) {
            // Only the body status value reaches the activity; the rest of the response is not
            // used here.
            int bodyStatus = JsonHelper.getBodyStatus(jsonResult);
            activity.showQueryResult(bodyStatus);
        } else if (417 == statusCode) {
            // 417: the session has expired, the user must log in again
            activity.loadingDialog.dismiss();
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(activity, JsonHelper.getMsg(jsonResult));
        }
    }
}
