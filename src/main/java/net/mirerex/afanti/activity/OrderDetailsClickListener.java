/*
 * Reload handler for the order details screen: shows the progress bar, hides the reload prompt and
 * requests the oil coupons again through the activity.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class OrderDetailsClickListener implements View.OnClickListener {

    final OrderDetailsActivity activity;

    OrderDetailsClickListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 显示进度条，同时隐藏失败提示
        activity.pb.setVisibility(View.VISIBLE);
        activity.tv_reload.setVisibility(View.GONE);
        activity.getOilCoupons();
    }
}
