/*
 * Handles the card list reply for the management screen and chooses between the list and the empty
 * view. The spinner is hidden first. A 200 code then parses the cards, caches their count under
 * bankcount, and shows either a new adapter or the empty view; 417 opens the relogin dialog, and
 * other codes toast the server's message. The whole body sits in one try, so any exception is
 * printed and the views stay as they were at that point.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.adapter.BankCardManagementAdapter;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

/**
 * Handles the bank card list response for the management screen.
 */
class BankCardManagementListCallback implements SuccessCallback {
    final BankCardManagmentActivity activity;

    BankCardManagementListCallback(BankCardManagmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        try {
            activity.progressBar.setVisibility(View.GONE);
            int code = JsonHelper.getStatusCode(info.result);
            if (200 == code) {

                // Replaces the activity's card list with the cards parsed from this reply.
                activity.bankCards = activity.parseBankCards(info.result);

                // The card count is cached as a string; this runs before the null check below, so
                // a null list throws here and the catch swallows it.
                PreferenceHelper.put(AppContextUtils.getAppContext(), "bankcount", "" + activity.bankCards.size());

                // A non-empty list gets a fresh adapter each time; an empty list shows the empty
                // view.
                if (activity.bankCards != null && activity.bankCards.size() > 0) {
                    activity.bankListView.setVisibility(View.VISIBLE);
                    activity.bankAdapter = new BankCardManagementAdapter(activity, activity.bankCards);
                    activity.bankListView.setAdapter(activity.bankAdapter);
                    activity.showListView();
                } else if (activity.bankCards != null && activity.bankCards.size() == 0) {
                    activity.showEmptyView();
                }

            } else if (417 == code) {
                DialogUtils.showRelogonDialog(activity);
            } else {//请求失败的提示
                ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(info.result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
