/*
 * Turns a network failure of a loadCoupons request into an ErrorMessageDataEvent with the same
 * position, so CouponsEventHandler ends the refresh header or fails the load-more footer.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ErrorCallback;

class CouponsListErrorCallback implements ErrorCallback {
	
	final CouponsFragment fragment;
	
	final int position;
	
	CouponsListErrorCallback(CouponsFragment fragment, final int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onError(HttpException error, String msg) {
		EventCenter.getInstance().post(new ErrorMessageDataEvent("网络错误", position));
	}

}
