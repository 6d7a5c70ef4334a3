/*
 * Finishes the real-name activity when the bound view is clicked.
 */
package net.mirerex.afanti.activity;

import android.view.View;

/**
 * 点击之后关闭页面
 *
 */
class RealNameCloseListener implements View.OnClickListener {

	final RealNameActivity activity;

	RealNameCloseListener(RealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
