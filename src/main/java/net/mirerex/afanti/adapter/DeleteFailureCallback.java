/*
 * On a failed oil-card delete request, closes the loading dialog and shows the generic
 * network-problem toast; the error and message arguments are not inspected.
 */
package net.mirerex.afanti.adapter;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class DeleteFailureCallback implements ErrorCallback {

    final OilCardAdapter adapter;

    DeleteFailureCallback(OilCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(HttpException error, String msg) {
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(),
                AppContextUtils.getResources().getString(R.string.net_problem));
    }

}
