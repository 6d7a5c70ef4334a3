package net.mirerex.afanti.activity.selfcenter;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;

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
        // Only 200 closes the loading dialog; other non-417 statuses leave it showing with no
        // message.
        if (200 == status) {
            DialogUtils.dismissLoadingDialog();
            activity.showSuccessToast();
            activity.finish();
        } else if (417 == status) {
            // 服务器返回重新登录
            DialogUtils.dismissLoadingDialog();
            DialogUtils.showRelogonDialog(activity);
        }
    }
}
