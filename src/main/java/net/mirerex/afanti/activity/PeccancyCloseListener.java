/*
 * Finishes the violation query activity when the bound view is clicked.
 */
package net.mirerex.afanti.activity;

import android.view.View;

/**
 * 点击关闭
 *
 */
class PeccancyCloseListener implements View.OnClickListener {

	final PeccancyQueryActivity activity;

	PeccancyCloseListener(PeccancyQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
