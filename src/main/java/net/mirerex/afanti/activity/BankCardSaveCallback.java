/*
 * Runs when the HTTP call itself succeeded, so the status code carried inside the JSON reply
 * decides which of the three branches runs.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

/**
 * The server checked the card: on success its details go to the confirm screen, otherwise the
 * server's message is shown.
 */
class BankCardSaveCallback implements SuccessCallback {
    final AddBankCardActivity activity;

    BankCardSaveCallback(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The loading dialog is closed first, so it is gone on every branch.
        DialogUtils.dismissLoadingDialog();
        int code = JsonHelper.getStatusCode(responseInfo.result);
        if (200 == code) {
            // The reply is parsed into the activity before goToConfirm, so the details are in
            // place when the confirm screen opens.
            activity.parseBankInfo(responseInfo.result);
            activity.goToConfirm();
        } else if (417 == code) {
            // Code 417 opens the re-login dialog instead of showing a toast.
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(responseInfo.result));
        }
    }
}
