/*
 * On request failure for DiscountRefuelingCardActivity, closes the loading dialog and then calls
 * the activity's showContent. No toast is shown, and the exception and message are ignored.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;

class RefuelingCardErrorCallback implements ErrorCallback {

    /**
     * Parent.
     */
    private final DiscountRefuelingCardActivity parent;

    /**
     * Constructor.
     *
     * @param parent The parent
     */
    RefuelingCardErrorCallback(final DiscountRefuelingCardActivity parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onError(final HttpException exception, final String msg) {
        DialogUtils.dismissLoadingDialog();
        this.parent.showContent();
    }
}
