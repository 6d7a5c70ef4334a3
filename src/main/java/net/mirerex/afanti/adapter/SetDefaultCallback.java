/*
 * Handles the reply to making a card the default. On status 200 it calls the adapter's
 * clearDefaults and marks this card as default. It then moves the card to the top of the list and
 * saves its number, name, id, logo and flags as the current default card in preferences. Any other
 * status shows the server's message.
 */
package net.mirerex.afanti.adapter;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.domain.BankCardInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class SetDefaultCallback implements SuccessCallback {
    final BankCardManagementAdapter adapter;
    final BankCardInfo card;
    final int position;

    SetDefaultCallback(BankCardManagementAdapter adapter, BankCardInfo card, int position) {
        this.adapter = adapter;
        this.card = card;
        this.position = position;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The dialog is dismissed before the status check, so it closes on both branches.
        DialogUtils.dismissLoadingDialog();
        if (JsonHelper.getStatusCode(responseInfo.result) == 200) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), "设置成功");
            adapter.clearDefaults();
            // Set after clearDefaults, so the new default is applied last.
            card.setDefault("1");
            // The position must still point at this card. Removing it and inserting it at 0 moves
            // it to the top; a card at position 3 goes to 0, and the cards at 0 to 2 shift to 1 to
            // 3.
            adapter.cards.remove(position);
            adapter.cards.add(0, card);
            // These are the same preference keys that DeleteCallback removes once the last card is
            // deleted.
            PreferenceHelper.put(AppContextUtils.getAppContext(), "banknum", card.getBANK_NUM());
            PreferenceHelper.put(AppContextUtils.getAppContext(), "bankname", card.getBANK_NAME());
            PreferenceHelper.put(AppContextUtils.getAppContext(), "bankid", card.getID());
            PreferenceHelper.put(AppContextUtils.getAppContext(), "banklogo", card.getBANK_LOGO());
            PreferenceHelper.put(AppContextUtils.getAppContext(), "IS_INFO", card.isInfo());
            PreferenceHelper.put(AppContextUtils.getAppContext(), "IS_SUPPORT", card.isSupport());
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(responseInfo.result));
        }
    }
}
