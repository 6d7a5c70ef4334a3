/*
 * Turns any network failure of a shop list request into an ErrorMessageDataEvent posted on
 * EventCenter. The event carries a fixed network error text together with the page mode this
 * callback was built with.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ErrorCallback;

class SelectShopErrorCallback implements ErrorCallback {
    final SelectShopActivity activity;
    final int page;

    SelectShopErrorCallback(SelectShopActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onError(HttpException e, String s) {
        EventCenter.getInstance().post(
                new ErrorMessageDataEvent("网络错误", page));
    }
}
