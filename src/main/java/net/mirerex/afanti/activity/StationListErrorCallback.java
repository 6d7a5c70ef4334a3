/*
 * On a failed station list request, closes the loading dialog and posts an ErrorMessageDataEvent
 * through EventCenter. The event carries the ptr_fail string and this request's mode, so
 * StationListEventHandler can end the matching refresh or load-more.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;

class StationListErrorCallback implements ErrorCallback {

    /**
     * Parent.
     */
    private final DiscountOilCardStationActivity parent;

    /**
     * Pull or push.
     */
    private final int pushOrPull;

    /**
     * Constructor.
     *
     * @param parent The parent
     */
    StationListErrorCallback(final DiscountOilCardStationActivity parent, final int pushOrPull) {
        super();
        this.parent = parent;
        this.pushOrPull = pushOrPull;
    }

    @Override
    public void onError(final HttpException exception, final String msg) {
        DialogUtils.dismissLoadingDialog();
        EventCenter.getInstance().post(new ErrorMessageDataEvent(AppContextUtils.getString(R.string.ptr_fail),
                this.pushOrPull));
    }
}
