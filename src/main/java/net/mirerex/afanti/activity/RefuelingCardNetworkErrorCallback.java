/*
 * On a failed request from DiscountRefuelingCardActivity, closes the loading dialog and toasts the
 * network-problem string. Unlike RefuelingCardErrorCallback, it does not call showContent, so the
 * activity's views stay as they were.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class RefuelingCardNetworkErrorCallback implements ErrorCallback {

    /**
     * Parent.
     */
    private final DiscountRefuelingCardActivity parent;

    /**
     * Constructor.
     *
     * @param parent The parent
     */
    RefuelingCardNetworkErrorCallback(final DiscountRefuelingCardActivity parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onError(final HttpException exception, final String msg) {
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getResources()
                .getString(R.string.net_problem));
    }
}
