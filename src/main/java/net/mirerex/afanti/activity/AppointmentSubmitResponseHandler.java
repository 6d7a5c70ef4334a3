/*
 * Handles the reply to an appointment submission once the loading dialog is closed. Status 200
 * confirms success with a toast and clears the form, 417 asks the user to log in again, and any
 * other code shows the server message.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

/**
 * 提交完后的处理
 *
 */
class AppointmentSubmitResponseHandler implements SuccessCallback {
    final MaintainAppointmentActivity activity;

    AppointmentSubmitResponseHandler(MaintainAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        DialogUtils.dismissLoadingDialog();
        int statusCode = JsonHelper.getStatusCode(responseInfo.result);
        if (200 == statusCode) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), "信息提交成功");
            //清空表单
            activity.resetForm();

        } else if (417 == statusCode) {
            DialogUtils.showRelogonDialog(activity);

        } else {
            // Unlike the success toast, this one uses the activity as its context and passes true
            // to parseMsg.
            ToastUtils.showToast(activity, JsonHelper.parseMsg(responseInfo.result, true));
        }
    }
}
