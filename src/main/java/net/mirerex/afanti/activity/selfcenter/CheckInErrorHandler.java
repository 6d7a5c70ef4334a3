/*
 * Failure callback for the check-in record request. It closes the loading dialog and shows a fixed
 * retry-prompt toast instead of the server message.
 */
package net.mirerex.afanti.activity.selfcenter;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class CheckInErrorHandler implements ErrorCallback {

    final CheckInRecordActivity activity;

    CheckInErrorHandler(CheckInRecordActivity act) {
        activity = act;
    }

    @Override
    public void onError(HttpException e, String s) {
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(), "获取签到记录失败,请重试");
    }
}
