/*
 * Handles a failed coupon exchange request. It closes the loading dialog opened for the exchange
 * and shows the network-problem string, read through the app resources, as a toast.
 */
package net.mirerex.afanti.activity.selfcenter;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class MyCouponsExchangeFailureCallback implements ErrorCallback{

    final MyCouponsActivity activity;

    MyCouponsExchangeFailureCallback(MyCouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException error, String msg) {
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getResources().getString(R.string.net_problem));
    }
    
}
