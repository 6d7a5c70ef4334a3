/*
 * Success callback for the oil-card list request on the receive-gasoline screen. It always hides
 * the progress and request-info views first. On status 200 it parses the cards into the activity,
 * binds a new adapter, and shows the hint only when at least one card came back. Status 417 opens
 * the re-logon dialog, and other codes toast the server message.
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

class GasolineListResponseHandler implements SuccessCallback {
    final ReceiveGasolineActivity activity;

    GasolineListResponseHandler(ReceiveGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            activity.progressBar.setVisibility(View.GONE);
            activity.requestInfoLayout.setVisibility(View.GONE);
            String result = responseInfo.result;
            int statusCode = JsonHelper.getStatusCode(result);
            if (200 == statusCode) {
                // The list is kept on the activity and handed to a fresh adapter, so each
                // successful load replaces the previous adapter rather than updating it.
                activity.oilCards = activity.parseOilCards(result);
                activity.oilCardListView.setVisibility(View.VISIBLE);
                activity.oilCardAdapter = new OilCardSelectAdapter(activity, activity.oilCards, "1");
                activity.oilCardListView.setAdapter(activity.oilCardAdapter);
                if (activity.oilCards.size() > 0) {
                    activity.hintText.setVisibility(View.VISIBLE);
                } else {
                    activity.hintText.setVisibility(View.GONE);
                }
            } else if (417 == statusCode) {
                DialogUtils.showRelogonDialog(activity);
            } else {
                ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
