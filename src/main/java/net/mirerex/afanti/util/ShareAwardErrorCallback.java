/*
 * Network failure handler for the shareAward request. It ignores the exception and message and
 * toasts the generic net_problem string.
 */
package net.mirerex.afanti.util;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;

final class ShareAwardErrorCallback implements ErrorCallback {
    @Override
    public void onError(HttpException e, String s) {
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getString(
                R.string.net_problem));
    }
}
