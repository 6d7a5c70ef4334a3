/*
 * Success callback for the feedback submission, which parses the status code from the raw response
 * string. On 200 it shows the activity's success toast and finishes it; on 417 it asks the user to
 * log in again.
 */
package net.mirerex.afanti.activity.selfcenter;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

/**
 * 提交反馈服务器响应回调
 */
class FeedBackResponseCallback implements SuccessCallback {
    final FeedBackActivity activity;

    FeedBackResponseCallback(FeedBackActivity feedbackactivity) {
        this.activity = feedbackactivity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int status = JsonHelper.getStatusCode(responseInfo.result);
        // Every status closes the loading dialog; statuses other than 200 and 417 show the
        // server's message.
        DialogUtils.dismissLoadingDialog();
        if (200 == status) {
            activity.showSuccessToast();
            activity.finish();
        } else if (417 == status) {
            // 服务器返回重新登录
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(activity, JsonHelper.getMsg(responseInfo.result));
        }
    }
}
