/*
 * On any HTTP failure of an address delete, shows the generic network-problem string and leaves
 * the adapter's list unchanged. The error and message are not used.
 */
package net.mirerex.afanti.adapter;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class DeleteFailureListener implements ErrorCallback {
    final AddressAdapter adapter;

    DeleteFailureListener(AddressAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(HttpException error, String msg) {
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getResources().getString(R.string.net_problem));
    }
}
