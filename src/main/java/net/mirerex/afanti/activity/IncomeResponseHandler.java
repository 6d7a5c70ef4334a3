/*
 * Handles the income list reply, with loadType 1 for load more and 2 for refresh. On status 200 it
 * parses the records into the activity, stores the load type in loadedPage, moves currentPage and
 * posts the list for IncomeEventHandler. Status 417 opens the re-login dialog, and other statuses
 * toast the server message. Every non-200 reply also posts an ErrorMessageDataEvent with loadType.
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

/**
 * 本人收益
 */
class IncomeResponseHandler implements SuccessCallback {
    final int loadType;

    final IncomeActivity activity;

    IncomeResponseHandler(IncomeActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String json = responseInfo.result;
        int statusCode = JsonHelper.getStatusCode(json);
        if (statusCode == 200) {
            activity.incomeList = activity.parseIncomeList(responseInfo.result);
            // Set before the list is posted, because IncomeEventHandler reads loadedPage to decide
            // whether to clear old rows.
            activity.loadedPage = loadType;
            if (activity.incomeList != null && activity.incomeList.size() > 0) {
                // 1: 加载更多, 其他: 刷新
                if(loadType == 1) {
                    activity.currentPage++;
                }else {
                    // Example: currentPage 2 becomes 3 after a non-empty load more, or 1 after a
                    // non-empty refresh.
                    activity.currentPage = 1;
                }
                EventCenter.getInstance().post(activity.incomeList);
            }else {
                // An empty refresh shows the no-record layout; an empty load more ends the footer
                // as an empty last page and posts no event.
                if(loadType == 2) {
                    activity.refreshFrame.setVisibility(View.GONE);
                    activity.noRecordLayout.setVisibility(View.VISIBLE);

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
