/*
 * Finishes the pay status activity when the bound view is clicked.
 */
package net.mirerex.afanti.activity;

import android.view.View;

/**
 * 关闭页面的监听器
 *
 */
class PayStatusCloseListener implements View.OnClickListener {

	final OrderlPayStatusActivity activity;

	PayStatusCloseListener(OrderlPayStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
