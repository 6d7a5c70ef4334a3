/*
 * Handles a successful HTTP reply for the bank card list of AcountExtractMoneyActivity and writes
 * the results straight into the activity's fields. The status code inside the JSON body picks the
 * branch: 200 parses the cards and sets a new adapter, 417 shows the relogon dialog, and any other
 * code shows the server's message.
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

class AcountExtractMoneyResponseCallback implements SuccessCallback {

    final AcountExtractMoneyActivity activity;

    AcountExtractMoneyResponseCallback(AcountExtractMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The spinner is hidden and the list shown before the status check, so both change on
        // every reply, failures included.
        activity.progressBar.setVisibility(View.GONE);
        activity.bankList.setVisibility(View.VISIBLE);
        int code = JsonHelper.getStatusCode(responseInfo.result);
        if (200 == code) {
            activity.bankCards = activity.parseBankCards(responseInfo.result);
            activity.bankCardAdapter = new BankCardAdapter(
                    activity, activity.bankCards, false);
            activity.bankList.setAdapter(activity.bankCardAdapter);
        } else if (417 == code) {
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(),
                    JsonHelper.getMsg(responseInfo.result));
        }
    }
}
