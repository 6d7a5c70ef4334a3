/*
 * Handles a failed network request when adding an oil card: it closes the loading dialog and shows
 * the app's network-problem string as a toast, ignoring the exception and message it is given.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

// 添加新的加油卡网络请求失败
class OilCardAddFailureCallback implements ErrorCallback {

    final OilCardManagmentActivity activity;

    OilCardAddFailureCallback(OilCardManagmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException error, String msg) {
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils
                .getResources().getString(R.string.net_problem));
    }
}
