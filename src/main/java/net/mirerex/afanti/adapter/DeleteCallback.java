/*
 * Handles the server reply to deleting a bank card. On status 200 it replaces the adapter's card
 * list with the one parsed from the response and stores the new count. When no cards remain, it
 * shows the activity's empty view, clears the stored default-card preferences and sets
 * bankIsEmpty. Any other status shows the server's message.
 */
package net.mirerex.afanti.adapter;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.activity.BankCardManagmentActivity;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class DeleteCallback implements SuccessCallback {
    final BankCardManagementAdapter adapter;
    final int position;

    DeleteCallback(BankCardManagementAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The loading dialog is closed first, whatever the status.
        DialogUtils.dismissLoadingDialog();
        if (JsonHelper.getStatusCode(responseInfo.result) == 200) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), "删除成功");
            adapter.cards.remove(position);
            // The list parsed from the response replaces the locally trimmed one, so the rows
            // shown follow the server's list.
            adapter.cards = adapter.parseCards(responseInfo.result);
            // The count is stored as a string, e.g. "2".
            PreferenceHelper.put(AppContextUtils.getAppContext(), "bankcount", adapter.cards.size() + "");
            if (adapter.cards.size() == 0) {
                ((BankCardManagmentActivity) adapter.context).showEmptyView();
                PreferenceHelper.remove(AppContextUtils.getAppContext(), "banknum");
                PreferenceHelper.remove(AppContextUtils.getAppContext(), "bankid");
                PreferenceHelper.remove(AppContextUtils.getAppContext(), "bankname");
                PreferenceHelper.remove(AppContextUtils.getAppContext(), "banklogo");
                PreferenceHelper.remove(AppContextUtils.getAppContext(), "IS_INFO");
                PreferenceHelper.remove(AppContextUtils.getAppContext(), "IS_SUPPORT");
                PreferenceHelper.put(AppContextUtils.getAppContext(), "bankIsEmpty", true);
            }
            // Redraws only after the list field has been replaced, so the rows read the new list.
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(responseInfo.result));
        }

    }
}
