/*
 * On a network failure, posts a fixed error message tagged with the request's type.
 * UsedCouponsEventHandler uses that type to tell a failed refresh from a failed load more.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ErrorCallback;

class UsedCouponsErrorCallback implements net.mirerex.afanti.util.ErrorCallback {
	public void onError(HttpException httpexception, String s) {
        EventCenter.getInstance().post(new ErrorMessageDataEvent("网络错误", requestType));
    }

	/**
	 * requestType is whatever the caller of loadCoupons chose: 2 for refresh, 1 for load more.
	 */
	UsedCouponsErrorCallback(UsedCouponsFragment fragment, int requestType) {
		this.fragment = fragment;
        this.requestType = requestType;
	}

	final UsedCouponsFragment fragment;
	final int requestType;
}
