/*
 * Reads the status code from the raw reply. 200 finishes the screen, 417 opens the relogin dialog,
 * and any other code shows the server's message as a toast.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

/**
 * Reply to adding or editing an address: on success the screen closes and the address list,
 * which reloads on resume, shows the change.
 */
class AddAddressResponseCallback implements SuccessCallback {
    final AddAdressActivity activity;

    AddAddressResponseCallback(AddAdressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The loading dialog is closed before the code is read, so it goes away on every outcome.
        DialogUtils.dismissLoadingDialog();
        int statusCode = JsonHelper.getStatusCode(responseInfo.result);
        if (200 == statusCode) {
            activity.finish();
        } else if (417 == statusCode) {
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(responseInfo.result));
        }
    }
}
