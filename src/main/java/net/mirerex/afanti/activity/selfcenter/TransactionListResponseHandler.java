/*
 * Success callback for a transaction list page. The constructor's mode tells a load-more (1) from
 * a refresh (2). On status 200 it parses the records, stores the mode in pageIndex, and moves
 * currentPage. It then posts the non-empty list to the event center. Status 417 asks the user to
 * log in again, and other codes toast the server's message.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class TransactionListResponseHandler implements SuccessCallback {

    final TransactionRecordsActivity activity;
    final int refreshMode;

    TransactionListResponseHandler(TransactionRecordsActivity act, int currentMode) {
        activity = act;
        refreshMode = currentMode;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        int statusCode = JsonHelper.getStatusCode(result);
        if (200 == statusCode) {
            activity.records = activity.parseRecords(JsonHelper.decryptData(result));
            // pageIndex must be set before posting, because TransactionEventHandler reads it to
            // decide whether to clear the list.
            activity.pageIndex = refreshMode;
            if (null != activity.records && activity.records.size() > 0) {
                // For example, with currentPage 3, a load-more makes it 4, while a refresh always
                // resets it to 1.
                if (1 == refreshMode) {
                    // 上拉加载更多
                    ++activity.currentPage;
                } else {
                    // 下拉刷新
                    activity.currentPage = 1;
                }
                EventCenter.getInstance().post(activity.records);
            } else {
                // On an empty refresh the list frame is replaced by the no-record layout. An empty
                // load-more posts nothing and changes no view.
                if (2 == refreshMode) {
                    // 刷新的时候,若数据为空则显示空界面
                    activity.refreshFrame.setVisibility(View.GONE);
                    activity.noRecordLayout.setVisibility(View.VISIBLE);
                } else if (1 == refreshMode) {
                }
            }
        } else {
            if (417 == statusCode) {
                DialogUtils.showRelogonDialog(activity);
            } else {
                ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(result));
            }
        }
    }
}
