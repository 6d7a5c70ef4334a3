/*
 * Retry reaches the activity through the failing callback, rebuilding its views and showing the
 * oil mask again.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final DiscountInfoErrorCallback parent;

    RetryClickListener(DiscountInfoErrorCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.initViews();
        parent.activity.showOilMask();
    }
}
