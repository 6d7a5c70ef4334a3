/*
 * Click handler that closes the order confirmation screen by finishing the activity it holds.
 */
package net.mirerex.afanti.activity;

import android.view.View;

// 关闭当前Activity
class OrderConfirmCloseListener implements View.OnClickListener {

    final OrderConfirmActivity activity;

    OrderConfirmCloseListener(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
