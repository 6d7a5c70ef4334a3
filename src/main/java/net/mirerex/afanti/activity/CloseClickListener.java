/*
 * Closes the order details screen by finishing its activity when the bound view is clicked.
 */
package net.mirerex.afanti.activity;

import android.view.View;

/**
 * 点击关闭
 *
 */
class CloseClickListener implements View.OnClickListener {

	final OrderDetailsActivity activity;

	CloseClickListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
