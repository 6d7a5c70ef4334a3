/*
 * On a failed request from DrivingLicenseExpireActivity, closes the loading dialog and toasts the
 * network-problem string from resources. The exception and message are ignored, and nothing on the
 * activity changes.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class LicenseExpireErrorCallback implements ErrorCallback {

    /**
     * Parent.
     */
    private final DrivingLicenseExpireActivity parent;

    /**
     * Constructor.
     *
     * @param parent The parent
     */
    LicenseExpireErrorCallback(final DrivingLicenseExpireActivity parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onError(final HttpException exception, final String msg) {
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getString(R.string.net_problem));
    }
}
