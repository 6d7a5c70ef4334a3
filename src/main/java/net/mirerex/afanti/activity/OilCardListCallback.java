/*
 * Handles the reply to the oil-card list request. It hides the progress bar, then on status 200
 * binds the parsed cards to the list or shows the empty state. Status 417 opens the re-login
 * dialog, and other codes show the server's message as a toast. Any exception raised while
 * handling is caught and only printed.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.adapter.OilCardAdapter;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

// 获取列表网络请求成功
class OilCardListCallback implements SuccessCallback {

    final OilCardManagmentActivity activity;

    OilCardListCallback(OilCardManagmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        try {
            // The progress bar is hidden first, so it disappears whatever the status code turns
            // out to be.
            activity.progressBar.setVisibility(View.GONE);
            int code = JsonHelper.getStatusCode(info.result);
            if (200 == code) { // 网络请求成功
                activity.oilCards = activity.parseOilCards(info.result);
                // A null parse result takes neither branch, which leaves the screen with only the
                // progress bar hidden.
                if ((activity.oilCards != null) && (activity.oilCards.size() > 0)) {
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.oilCardAdapter = new OilCardAdapter(activity, activity.oilCards);
                    activity.listView.setAdapter(activity.oilCardAdapter);
                } else if ((activity.oilCards != null) && (activity.oilCards.size() == 0)) { // 没有加油卡,显示没有数据提示框
                    activity.showEmptyState();
                }
            } else if (417 == code) {
                DialogUtils.showRelogonDialog(activity);
            } else {
                ToastUtils.showToast(AppContextUtils.getAppContext(),
                        JsonHelper.getMsg(info.result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
