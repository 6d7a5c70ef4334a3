/*
 * When the advert request fails, this stops the home screen's loading spinner, hides the banner
 * and oil panels, and shows the retry panel so the user can reload.
 */
package net.mirerex.afanti.home;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

class AdvertErrorCallback implements ErrorCallback {

	AdvertErrorCallback(HomeFragment home) {
		this.home = home;
	}

	final HomeFragment home;

	@Override
	public void onError(HttpException error, String msg) {
		home.hideLoading();
		home.viewpagerContainer.setVisibility(View.GONE);
		home.oilContainer.setVisibility(View.GONE);
		home.requestInfo.setVisibility(View.VISIBLE);
	}

}
