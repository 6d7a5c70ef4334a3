/*
 * Success callback for the bank-card request of ConfirmBankCardInfoActivity. It closes the loading
 * dialog, then on status 200 parses the returned cards, toasts a success message and opens
 * BankCardManagmentActivity. When firstCard is 1 it also stores the first card's number, name, id
 * and logo in preferences. Any other status, 417 included, toasts a fixed failure message.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;

import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

import net.mirerex.afanti.domain.BankCardInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class ConfirmBankCardResponseListener implements SuccessCallback {
    final ConfirmBankCardInfoActivity activity;

    ConfirmBankCardResponseListener(ConfirmBankCardInfoActivity confirmbankcardinfoactivity) {
        activity = confirmbankcardinfoactivity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {
        DialogUtils.dismissLoadingDialog();
        int statusCode = JsonHelper.getStatusCode(result.result);
        if (200 == statusCode) {
        	List<BankCardInfo> mBankCards = activity.parseBankCards(result.result);
            ToastUtils.showToast(AppContextUtils.getAppContext(), "添加成功！");
            // Only the first card of the parsed list is saved, so this branch needs the response
            // to hold at least one card.
            if ("1".equals(activity.firstCard)) {
                PreferenceHelper.put(AppContextUtils.getAppContext(), "banknum", mBankCards.get(0).getBANK_NUM());
                PreferenceHelper.put(AppContextUtils.getAppContext(), "bankname", mBankCards.get(0).getBANK_NAME());
                PreferenceHelper.put(AppContextUtils.getAppContext(), "bankid", mBankCards.get(0).getID());
                PreferenceHelper.put(AppContextUtils.getAppContext(), "banklogo", mBankCards.get(0).getBANK_LOGO());
            }
            Intent intent = new Intent(activity, BankCardManagmentActivity.class);
            activity.startActivity(intent);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), "提交失败！");
        }
    }
}
