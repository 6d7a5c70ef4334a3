/*
 * Success callback for a request from the receive-gasoline screen. It closes the loading dialog
 * and branches on the status code parsed from the response. On 200 it opens the gasoline exchange
 * screen, on 417 it shows the re-logon dialog, and on any other code it toasts the server message.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class GasolineExchangeResponseHandler implements SuccessCallback {
    final ReceiveGasolineActivity activity;

    GasolineExchangeResponseHandler(ReceiveGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        DialogUtils.dismissLoadingDialog();
        String result = responseInfo.result;
        int statusCode = JsonHelper.getStatusCode(result);
        if (200 == statusCode) {
            Intent intent = new Intent(activity, GasolineExchangeActivity.class);
            activity.startActivity(intent);
            // Finishing after the new screen starts removes the receive screen from the back
            // stack, so going back skips it.
            activity.finish();
        } else if (417 == statusCode) {
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(result));
        }
    }

}
