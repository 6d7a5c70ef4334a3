/*
 * Handles the register reply. On status 200 it stores the returned token in preferences, saves the
 * user info and moves the registration activity to step 4; otherwise it shows the server message.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.activity.RegisterActivity;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class RegisterResponseCallback implements SuccessCallback {
    final RegisterStepOneFragment fragment;

    RegisterResponseCallback(RegisterStepOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The loading dialog opened by submit is closed before any outcome, including a parse
        // failure.
        DialogUtils.dismissLoadingDialog();
        // Exceptions from parsing or from the activity cast are only printed, which leaves the
        // user on step one with the dialog closed.
        try {
            if (JsonHelper.getStatusCode(responseInfo.result) == 200) { // 200成功
                String token = JsonHelper.getToken(responseInfo.result);
                PreferenceHelper.put(AppContextUtils.getAppContext(), "token", token);

                // The same token is passed along with the raw reply before the activity moves to
                // step 4.
                DialogUtils.saveUserInfo(responseInfo.result, token);
                ((RegisterActivity) fragment.getActivity()).switchStep(4);

            } else {
                ToastUtils.showToast(fragment.getActivity(), JsonHelper.getMsg(responseInfo.result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
