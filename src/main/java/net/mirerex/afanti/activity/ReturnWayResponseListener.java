/*
 * Handles the oil card list reply. It first hides the progress and info views. Status 200 parses
 * the cards and shows them in a new OilCardSelectAdapter, 417 asks for a new login, and any other
 * status shows the server message.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.adapter.OilCardSelectAdapter;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class ReturnWayResponseListener implements SuccessCallback {
    final SelectReturnWayActivity activity;

    ReturnWayResponseListener(SelectReturnWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        try {
            // Both status views are hidden before the status is checked, so on 417 or another
            // status the info view stays hidden and the list's visibility is left as it was.
            this.activity.progressBar.setVisibility(View.GONE);
            this.activity.requestInfo.setVisibility(View.GONE);

            String responseJson = responseInfo.result;

            int status = JsonHelper.getStatusCode(responseJson);

            if (200 == status) {
                // 成功
                this.activity.oilCards = this.activity.parseOilCards(responseInfo.result);
                this.activity.returnWayList.setVisibility(View.VISIBLE);
                // A new adapter is built for each successful reply and replaces the previous one.
                this.activity.adapter = new OilCardSelectAdapter(this.activity, this.activity.oilCards);
                this.activity.returnWayList.setAdapter(this.activity.adapter);
            } else if (417 == status) {
                DialogUtils.showRelogonDialog(this.activity);
            } else {
                // 失败
                ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(responseJson));
            }

        } catch (Exception e) {
            // Any exception, for example a parse failure, is only printed, and the views keep the
            // state set above.
            e.printStackTrace();
        }
    }
}
