/*
 * Click handler that finishes CarTypePaiLiangActivity without calling setResult.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class CarTypePaiLiangCloseClickListener implements View.OnClickListener {
    final CarTypePaiLiangActivity activity;

    CarTypePaiLiangCloseClickListener(CarTypePaiLiangActivity cartypepailiangactivity) {
        activity = cartypepailiangactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
