/*
 * Click handler that asks ChargeFlowVolumeActivity to load its flow packages again through
 * reloadPackages.
 */
package net.mirerex.afanti.activity;

import android.view.View;

//-ChargeFlowVolumeActivity

class ChargeFlowVolumeRefreshClickListener implements View.OnClickListener {
    /**
     * Activity whose package list is reloaded.
     */
    final ChargeFlowVolumeActivity activity;

    ChargeFlowVolumeRefreshClickListener(ChargeFlowVolumeActivity chargeflowvolumeactivity) {
        activity = chargeflowvolumeactivity;
    }

    @Override
    public void onClick(View view) {
        activity.reloadPackages();
    }
}
