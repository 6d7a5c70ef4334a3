/*
 * Network error callback for the profile screen: closes the shared loading dialog and shows the
 * net_problem string as a toast, using the application context and resources from AppContextUtils.
 */
package net.mirerex.afanti.activity.selfcenter;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

/**
 * 网络错误回调
 */
class NetErrorCallback implements ErrorCallback {
    final EditSelfInfoActivity activity;

    NetErrorCallback(EditSelfInfoActivity editSelfInfoActivity) {
        this.activity = editSelfInfoActivity;
    }

    @Override
    public void onError(HttpException httpException, String s) {
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getResources().getString(R.string.net_problem));
    }
}
