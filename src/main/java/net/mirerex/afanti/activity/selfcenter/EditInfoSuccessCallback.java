/*
 * Success callback for the profile edit request that branches on the status code parsed from the
 * raw response string. Status 200 saves the edited info to preferences, shows the success toast
 * and closes the activity. Status 417 opens the re-login dialog, and any other code shows the
 * message from JsonHelper.parseMsg.
 */
package net.mirerex.afanti.activity.selfcenter;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

/**
 * 编辑信息成功回调
 */
class EditInfoSuccessCallback implements SuccessCallback {
    final EditSelfInfoActivity activity;

    EditInfoSuccessCallback(EditSelfInfoActivity av) {
        this.activity = av;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The loading dialog is dismissed before the status is read, so it closes for every
        // outcome.
        DialogUtils.dismissLoadingDialog();
        int statusCode = JsonHelper.getStatusCode(responseInfo.result);
        if (200 == statusCode) {
            activity.photoPending = true;
            if (activity.skipUpload || activity.photoPending) {
                activity.saveUserInfoToPrefs();

                activity.showSuccessToast();
                activity.finish();
            }
        } else if (417 == statusCode) {
            DialogUtils.dismissLoadingDialog();
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(activity, JsonHelper.parseMsg(responseInfo.result, true));
        }
    }
}
