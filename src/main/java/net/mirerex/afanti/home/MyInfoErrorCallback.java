/*
 * Error handler for the user-info request. It ignores failures, so the home screen keeps its
 * current stats.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

class MyInfoErrorCallback implements ErrorCallback {

	MyInfoErrorCallback(HomeFragment home) {
		this.home = home;
	}

	final HomeFragment home;

	@Override
	public void onError(HttpException error, String msg) {
		// Ignore.
	}

}
