/*
 * Finishes the coupons screen when its back control is tapped.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

class MyCouponsBackListener implements View.OnClickListener{

    final MyCouponsActivity activity;

    MyCouponsBackListener(MyCouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
    
}
