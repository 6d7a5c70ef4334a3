/*
 * Ignores slogan request failures; the slogans list and the panels keep what they last held.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

class SloganErrorCallback implements ErrorCallback {

	SloganErrorCallback(HomeFragment home) {
		this.home = home;
	}

	final HomeFragment home;

	@Override
	public void onError(HttpException error, String msg) {
		// Ignore.
	}
}
