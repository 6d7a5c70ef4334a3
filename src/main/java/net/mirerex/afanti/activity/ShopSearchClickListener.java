/*
 * Click handler that passes the activity's currentShop to returnSelectedShop.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class ShopSearchClickListener implements View.OnClickListener {
    final SelectShopActivity activity;

    ShopSearchClickListener(SelectShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnSelectedShop(activity.currentShop);
    }
}
