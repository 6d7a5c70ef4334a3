/*
 * On retry, shows the loading state and then reruns every home-screen request.
 */
package net.mirerex.afanti.home;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	RetryClickListener(HomeFragment home) {
		this.home = home;
	}

	final HomeFragment home;

	@Override
	public void onClick(View v) {
		home.showLoading();
		home.reload();
	}

}
