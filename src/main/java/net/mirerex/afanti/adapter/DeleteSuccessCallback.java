/*
 * Finishes an oil-card delete when the request returns. On a JSON status of 200 it refreshes the
 * adapter's token, rebuilds the card list from the response, shows the empty state when no cards
 * remain, and redraws. Any other status shows the server's message as a toast.
 */
package net.mirerex.afanti.adapter;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.activity.OilCardManagmentActivity;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class DeleteSuccessCallback implements SuccessCallback {

    final OilCardAdapter adapter;
    /**
     * Row index, in adapter.oilCards, of the card being deleted.
     */
    final int position;

    DeleteSuccessCallback(OilCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        DialogUtils.dismissLoadingDialog();
        JsonHelper.decryptData(responseInfo.result);
        // The status comes from the JSON body, not the HTTP code; 200 there means the delete
        // succeeded.
        int statusCode = JsonHelper.getStatusCode(responseInfo.result);
        if (statusCode == 200) {
            String tk = (String) PreferenceHelper.get(adapter.context, "token", "");
            adapter.setToken(tk);
            ToastUtils.showToast(AppContextUtils.getAppContext(), "删除成功");
            adapter.oilCards.remove(position);
            // The list is replaced by the cards parsed from the response, so the server's list
            // decides what is shown after the removal above.
            adapter.oilCards = adapter.parseOilCards(responseInfo.result);
            // With no cards left, adapter.context must be an OilCardManagmentActivity for the
            // cast; the saved "num" and "num_id" keys are removed and "oilIsEmpty" is set to true.
            if (adapter.oilCards.size() == 0) {
                ((OilCardManagmentActivity) adapter.context).showEmptyState();
                PreferenceHelper.remove(AppContextUtils.getAppContext(), "num");
                PreferenceHelper.remove(AppContextUtils.getAppContext(), "num_id");
                PreferenceHelper.put(AppContextUtils.getAppContext(), "oilIsEmpty", true);
            }
            adapter.notifyDataSetChanged();
            adapter.updateOilCardList(adapter.oilCards);
        } else {
            String msg = JsonHelper.getMsg(responseInfo.result);
            ToastUtils.showToast(AppContextUtils.getAppContext(), msg);
        }
    }

}
