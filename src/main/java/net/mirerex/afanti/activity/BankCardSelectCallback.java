/*
 * Handles a successful reply to the bank card request on the card selection screen. It parses the
 * cards, stores their count in preferences and shows either the list or the empty view.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.adapter.SimpleBankCardAdapter;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class BankCardSelectCallback implements SuccessCallback {
    final BankCardSelectActivity activity;

    BankCardSelectCallback(BankCardSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        try {
            // The progress bar is hidden first, whatever the status code turns out to be.
            activity.progressBar.setVisibility(View.GONE);
            int code = JsonHelper.getStatusCode(info.result);
            if (200 == code) {

                activity.bankCards = activity.parseBankCards(info.result);

                // The count is stored as a string; for example, three cards store "3" under
                // "bankcount".
                PreferenceHelper.put(AppContextUtils.getAppContext(), "bankcount", "" + activity.bankCards.size());

                // A non-empty list gets a fresh adapter on every reply, while an empty list shows
                // the empty view instead.
                if (activity.bankCards != null && activity.bankCards.size() > 0) {
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.adapter = new SimpleBankCardAdapter(activity, activity.bankCards);
                    activity.listView.setAdapter(activity.adapter);
                    activity.showListView();
                } else if (activity.bankCards != null && activity.bankCards.size() == 0) {
                    activity.showEmptyView();

                }

            } else if (417 == code) {
                // Status 417 opens the re-login dialog instead of showing data.
                DialogUtils.showRelogonDialog(activity);
            } else {//请求失败的提示
                // Any other status shows the server's message as a toast.
                ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(info.result));
            }
        } catch (Exception e) {
            // An exception while parsing or showing the cards is only printed, and the screen
            // stays as it is.
            e.printStackTrace();
        }
    }
}
