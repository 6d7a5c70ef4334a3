/*
 * Back button handler that closes the shop selection screen.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class ShopBackClickListener implements View.OnClickListener {
    final SelectShopActivity activity;

    ShopBackClickListener(SelectShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
