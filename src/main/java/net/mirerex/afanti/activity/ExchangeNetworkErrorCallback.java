/*
 * On a failed request from ExchangeGasolineActivity, closes the loading dialog and toasts the
 * network-problem string. The exception and message passed in are not shown to the user.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class ExchangeNetworkErrorCallback implements ErrorCallback {

    /**
     * Parent.
     */
    private final ExchangeGasolineActivity parent;

    /**
     * Constructor.
     *
     * @param parent The parent
     */
    ExchangeNetworkErrorCallback(final ExchangeGasolineActivity parent) {
        super();
        this.parent = parent;
    }

    /**
     * 网络错误
     */
    @Override
    public void onError(final HttpException exception, final String msg) {
        // Closing the dialog through DialogUtils here, as ExchangeResultCallback does on success,
        // means the dialog goes away on either outcome.
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getResources()
                .getString(R.string.net_problem));
    }
}
