/*
 * Handles the reply to a payment password change after closing the loading dialog. Status 200
 * hides the password error view and shows the success dialog, and 202 shows the error view. Status
 * 417 asks the user to log in again, and any other code shows the failure dialog plus the server
 * message. Exceptions from parsing are only printed.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class PayPasswordModifyResponseHandler implements SuccessCallback {
    final ModifyPayPasswordActivity activity;

    PayPasswordModifyResponseHandler(ModifyPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        DialogUtils.dismissLoadingDialog();
        try {
            int statusCode = JsonHelper.getStatusCode(responseInfo.result);
            if (200 == statusCode) {
                activity.passwordError.setVisibility(View.GONE);
                activity.showSuccessDialog();
            } else if (202 == statusCode) {
                activity.passwordError.setVisibility(View.VISIBLE);
            } else if (417 == statusCode) {
                DialogUtils.showRelogonDialog(activity);

            } else {
                activity.showFailedDialog();
                ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(responseInfo.result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
