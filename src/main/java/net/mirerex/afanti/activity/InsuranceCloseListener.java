/*
 * Finishes the insurance page activity when the bound view is clicked.
 */
package net.mirerex.afanti.activity;

import android.view.View;

/**
 * 点击关闭页面
 *
 */
class InsuranceCloseListener implements View.OnClickListener {

	final PingAnInsuranceActivity activity;

	InsuranceCloseListener(PingAnInsuranceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
