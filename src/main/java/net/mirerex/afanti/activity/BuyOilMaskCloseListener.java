/*
 * Closes the buy-oil guide mask and stores false under the "buyOilMask" preference, so the
 * dismissal is kept in preferences beyond this screen.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

class BuyOilMaskCloseListener implements View.OnClickListener {
    final BuyGasolineActivity activity;

    BuyOilMaskCloseListener(BuyGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.buyOilMaskLayout.setVisibility(View.GONE);
        PreferenceHelper.put(AppContextUtils.getAppContext(), "buyOilMask",
                false);
    }
}
