/*
 * Success callback for deleting messages. Only on status 200 does it remove the checked messages
 * from the local list and confirm with a toast. Status 417 asks the user to log in again, and any
 * other code toasts the server's message.
 */
package net.mirerex.afanti.activity.selfcenter;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class MyMessageDeleteResponseHandler implements SuccessCallback {

    final MyMessageActivity activity;

    MyMessageDeleteResponseHandler(MyMessageActivity act) {
        activity = act;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        int code = JsonHelper.getStatusCode(responseInfo.result);
        if (200 == code) {
            // Local removal waits for the server's confirmation, so a failed delete leaves the
            // list unchanged.
            activity.deleteCheckedMessages();
            ToastUtils.showToast(AppContextUtils.getAppContext(), "删除成功");
        } else if (417 == code) {
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(activity, JsonHelper.getMsg(result));
        }
    }
}
