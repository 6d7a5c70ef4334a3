/*
 * Failure handler for the province data request of AcountExtractMoneyActivity. It closes the
 * loading dialog, takes the click listener off the area layout, and shows the shared
 * network-problem text.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

/**
 * Network error handler for the withdrawal screen.
 */
class ExtractMoneyProvinceErrorCallback implements ErrorCallback {

    /**
     * Parent.
     */
    private final AcountExtractMoneyActivity parent;

    /**
     * Constructor.
     *
     * @param parent The parent
     */
    ExtractMoneyProvinceErrorCallback(final AcountExtractMoneyActivity parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onError(final HttpException exception, final String msg) {
        // The dialog is closed first so no spinner is left over the screen after the failed
        // request.
        DialogUtils.dismissLoadingDialog();
        // The area picker is disabled after a failure, since its data did not load.
        this.parent.areaLayout.setOnClickListener(null);
        // The exception and the message are not shown; the user only sees the shared net_problem
        // string.
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getString(R.string.net_problem));
    }
}
