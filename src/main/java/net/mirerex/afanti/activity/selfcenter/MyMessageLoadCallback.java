package net.mirerex.afanti.activity.selfcenter;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

/**
 * Parses one page of messages. Mode 1 is load-more and mode 2 is refresh.
 */
class MyMessageLoadCallback implements SuccessCallback{

    final MyMessageActivity activity;
    final int mode;

    MyMessageLoadCallback(MyMessageActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        int statusCode = JsonHelper.getStatusCode(result);
        if (200 == statusCode) {
            activity.messages = activity.parseMessages(responseInfo.result);
            // Saved before the event is posted, because the event handler reads it to decide
            // whether to clear the list.
            activity.loadedPage = mode;
            if (activity.messages != null && activity.messages.size() > 0) {
                // mode 1 = load more, mode 2 = pull-down refresh
                if (mode == 1) {
                    // The page count moves only when a non-empty page arrives.
                    activity.currentPage++;
                } else {
                    activity.currentPage = 1;
                }
                // The event handler receives the same list that was stored on the activity.
                EventCenter.getInstance().post(activity.messages);
            } else {
                // An empty refresh shows the empty state. An empty load-more ends the footer as
                // the last page.
                if (mode == 2) {
                    activity.updateEmptyState(activity.messages);
                } else if (mode == 1) {
                    activity.loadMoreContainer.loadMoreFinish(true, false);
                }
            }
        } else if (417 == statusCode){
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(activity, JsonHelper.getMsg(result));
        }
        // Any other status ends the refresh header or the load-more footer too.
        if (200 != statusCode) {
            EventCenter.getInstance().post(new ErrorMessageDataEvent(JsonHelper.getMsg(result),
                    mode));
        }
    }
    
}
