/*
 * Reports a failed request with a net_problem toast only. Unlike NetErrorCallback, it leaves any
 * loading dialog alone, so callers that opened one must close it themselves.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class NetErrorToastCallback implements ErrorCallback {
    final AcountRechargeActivity activity;

    NetErrorToastCallback(AcountRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException e, String msg) {
        // The application context is used rather than the activity, so the toast does not depend
        // on the activity still being shown.
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getResources()
                .getString(R.string.net_problem));
    }
}
