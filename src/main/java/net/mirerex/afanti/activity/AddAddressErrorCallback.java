/*
 * When a request fails, closes the loading dialog and shows the generic network-problem toast. The
 * exception and the message are ignored, and the screen stays open.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class AddAddressErrorCallback implements ErrorCallback {
    final AddAdressActivity activity;

    AddAddressErrorCallback(AddAdressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException exception, String s) {
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getString(R.string.net_problem));
    }
}
