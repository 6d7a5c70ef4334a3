/*
 * Handles a successful HTTP reply for the gasoline account record list, where loadType 1 means
 * load more and 2 means refresh. A 200 status parses the records into the activity, moves the page
 * index, fills the money labels and posts the list on the EventCenter. Status 417 opens the
 * re-login dialog, and any other status shows the server message. Every non-200 status also posts
 * an ErrorMessageDataEvent carrying loadType.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class GasolineAccountResponseHandler implements SuccessCallback {
    final int loadType;

    final GasolineAccountActivity activity;

    GasolineAccountResponseHandler(GasolineAccountActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String json = responseInfo.result;
        int statusCode = JsonHelper.getStatusCode(json);
        if (200 == statusCode) {
            activity.oilRecords = GasolineAccountActivity.callParseOilRecords(activity, responseInfo.result);
            // pageLimit takes the load type on every 200 reply, even when no records came back.
            activity.pageLimit = loadType;
            if (activity.oilRecords != null && activity.oilRecords.size() > 0) {
                // 1: 加载更多, 其他: 刷新
                if(loadType == 1) {
                    // The page only advances when records arrived.
                    activity.pageIndex++;
                }else {
                    // Example: with pageIndex 3, a load more that brings records makes it 4, while
                    // a refresh resets it to 1.
                    activity.pageIndex = 1;
                }

                // Labels are only updated when records arrived, so an empty page leaves the
                // previous totals on screen.
                activity.savedMoney.setText(activity.totalSave);
                activity.surplusMoney.setText(activity.yuMoney + "元");
                activity.totalMoney.setText(activity.ljMoney + "元");
                EventCenter.getInstance().post(activity.oilRecords);
            }else {
                // An empty refresh hides the list and shows the no-record view; an empty load more
                // ends the footer as the last page.
                if(loadType == 2) {
                    activity.ptrFrame.setVisibility(View.GONE);
                    activity.noRecordView.setVisibility(View.VISIBLE);

                }else if(loadType == 1) {
                    activity.loadMoreContainer.loadMoreFinish(true, false);
                }
            }

        }else if(417 == statusCode) {
            DialogUtils.showRelogonDialog(activity);
        }else {
            ToastUtils.showToast(activity, JsonHelper.getMsg(json));
        }
        // Any other status ends the refresh header or the load-more footer too.
        if (200 != statusCode) {
            EventCenter.getInstance().post(new ErrorMessageDataEvent(JsonHelper.getMsg(json),
                    loadType));
        }
    }
}
