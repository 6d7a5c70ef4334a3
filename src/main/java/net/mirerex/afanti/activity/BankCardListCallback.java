/*
 * Handles the reply to the bank list request on the add-card screen. The spinner is hidden and the
 * list shown on every reply, and the status code then picks the branch. 200 parses the cards and
 * sets a new BankCardAdapter, 417 opens the relogin dialog, and any other code shows the server's
 * message.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.adapter.BankCardAdapter;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

/**
 * Fills the bank dialog with the banks a card can be opened at.
 */
class BankCardListCallback implements SuccessCallback {
    final AddBankCardActivity activity;

    BankCardListCallback(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The list is made visible even on error codes, where it keeps whatever adapter it already
        // had.
        activity.progressBar.setVisibility(View.GONE);
        activity.bankListView.setVisibility(View.VISIBLE);
        int code = JsonHelper.getStatusCode(responseInfo.result);
        if (200 == code) {
            activity.bankList = activity.parseBankCards(responseInfo.result);
            // A fresh adapter is built on every success and replaces the earlier one; its third
            // argument is passed as true.
            activity.cityAdapter = new BankCardAdapter(activity, activity.bankList, true);
            activity.bankListView.setAdapter(activity.cityAdapter);
        } else if (417 == code) {
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(responseInfo.result));
        }
    }
}
