/*
 * Forwards each click on the bound view to the order details activity's minusSecond method, which
 * does all the work.
 */
package net.mirerex.afanti.activity;

import android.view.View;

/**
 * 减少第二种商品个数的监听
 *
 */
class DecreaseSecondClickListener implements View.OnClickListener {

	final OrderDetailsActivity activity;

	DecreaseSecondClickListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.minusSecond();
	}

}
