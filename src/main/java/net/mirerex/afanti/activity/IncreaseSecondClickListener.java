/*
 * Forwards each click on the bound view to the order details activity's addSecond method, which
 * does all the work.
 */
package net.mirerex.afanti.activity;

import android.view.View;

/**
 * 增加第二种商品个数的监听
 *
 */
class IncreaseSecondClickListener implements View.OnClickListener {

	final OrderDetailsActivity activity;

	IncreaseSecondClickListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.addSecond();
	}

}
