/*
 * Completes logout once the request returns, whatever its status. It closes the loading dialog,
 * clears the stored user info, then finishes the More activity with RESULT_OK so that its caller
 * can react.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.app.Activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.SuccessCallback;

class MoreLogoutSuccessCallback implements SuccessCallback{

    final MoreLogoutDialogListener outer;

    MoreLogoutSuccessCallback(MoreLogoutDialogListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        DialogUtils.dismissLoadingDialog();
        DialogUtils.clearUserInfo();
        // setResult has to come before finish for the caller to receive RESULT_OK.
        outer.activity.setResult(Activity.RESULT_OK);
        outer.activity.finish();
    }

}
