/*
 * Finishes the violation query result activity when the bound view is clicked.
 */
package net.mirerex.afanti.activity;

import android.view.View;

/**
 * 关闭结果页面的监听
 *
 */
class ResultCloseListener implements View.OnClickListener {

	final PeccancyQueryResultActivity activity;

	ResultCloseListener(PeccancyQueryResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
