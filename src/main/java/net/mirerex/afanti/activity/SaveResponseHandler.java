/*
 * Success callback for one page of income records, built with a load type of 2 for refresh or 1
 * for load-more. On status 200 it parses the records into the activity and stores the load type in
 * loadState. It then either handles an empty page itself, or updates page and posts the list for
 * the event handler. Other statuses show a re-logon dialog or a toast and post an error event
 * typed with the load type.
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

class SaveResponseHandler implements SuccessCallback {
    final SaveActivity activity;
    final int loadType;

    SaveResponseHandler(SaveActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        int statusCode = JsonHelper.getStatusCode(result);
        if (statusCode == 200) {
            activity.incomeSaveList = activity.parseIncomeSaves(responseInfo.result);
            // This is set before the list is posted because the event handler reads it to decide
            // whether to clear the adapter.
            activity.loadState = loadType;
            if (activity.incomeSaveList == null || activity.incomeSaveList.size() <= 0) {
                // An empty refresh shows the no-record layout. An empty load-more ends the footer
                // as an empty last page and keeps page.
                if (loadType == 2) {//下拉刷新
                    activity.ptrFrame.setVisibility(View.GONE);
                    activity.noRecord.setVisibility(View.VISIBLE);
                } else if (loadType == 1) {
                    activity.loadMoreContainer.loadMoreFinish(true, false);
                }
            } else {
                if (loadType == 1) {
                    // For example, page 3 with load type 1 becomes 4, while a refresh resets it to
                    // 1.
                    activity.page = (activity.page + 1);
                } else {
                    activity.page = (1);
                }
                EventCenter.getInstance().post(activity.incomeSaveList);
            }
        } else if (417 == statusCode) {
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(activity, JsonHelper.getMsg(result));
        }
        // Any other status ends the refresh header or the load-more footer too.
        if (200 != statusCode) {
            EventCenter.getInstance().post(new ErrorMessageDataEvent(JsonHelper.getMsg(result),
                    loadType));
        }
    }
}
