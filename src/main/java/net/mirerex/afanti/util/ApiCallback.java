/*
 * Adapts an xUtils string request callback to the app's two callback interfaces. Transport
 * failures go straight to the ErrorCallback. A response that arrives is first checked for a status
 * code inside its body, which can send it to a dialog instead of the SuccessCallback.
 */
package net.mirerex.afanti.util;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class ApiCallback extends RequestCallBack<String> {
    final ErrorCallback errorCallback;
    final SuccessCallback successCallback;

    ApiCallback(ErrorCallback errorCallback, SuccessCallback successCallback) {
        this.errorCallback = errorCallback;
        this.successCallback = successCallback;
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        errorCallback.onError(e, s);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The status is read from the JSON body, not from the HTTP status line, so a response that
        // succeeded over HTTP can still be held back here.
        int statusCode = JsonHelper.getStatusCode(responseInfo.result);
        // For 418 or 417 a dialog is shown over the current activity, and the caller's success
        // callback is never invoked.
        if (statusCode == 418) {
            DialogUtils.showRemindDialog((Context) ActivityStack.getInstance().currentActivity(),
                    JsonHelper.getMsg(responseInfo.result));
        } else if (statusCode == 417) {
            DialogUtils.showRelogonDialog(ActivityStack.getInstance().currentActivity());
        } else {
            this.successCallback.onSuccess(responseInfo);
        }
    }
}
