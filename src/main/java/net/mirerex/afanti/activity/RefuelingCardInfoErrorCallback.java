/*
 * On failure of the oil card info request, closes the loading dialog and calls the activity's
 * showContent, as RefuelingCardErrorCallback does. No toast is shown, and the exception and
 * message are ignored.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;

class RefuelingCardInfoErrorCallback implements ErrorCallback {

    /**
     * Parent.
     */
    private final DiscountRefuelingCardActivity parent;

    /**
     * Constructor.
     *
     * @param parent The parent
     */
    RefuelingCardInfoErrorCallback(final DiscountRefuelingCardActivity parent) {
        super();
        this.parent = parent;
    }

    /**
     * 请求失败
     */
    @Override
    public void onError(final HttpException exception, final String msg) {
        DialogUtils.dismissLoadingDialog();
        this.parent.showContent();
    }
}
