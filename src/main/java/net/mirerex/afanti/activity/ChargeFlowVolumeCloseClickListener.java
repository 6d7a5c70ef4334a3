/*
 * Click handler that finishes ChargeFlowVolumeActivity and so closes the screen.
 */
package net.mirerex.afanti.activity;

import android.view.View;

//-ChargeFlowVolumeActivity

class ChargeFlowVolumeCloseClickListener implements View.OnClickListener {
    final ChargeFlowVolumeActivity activity;

    ChargeFlowVolumeCloseClickListener(ChargeFlowVolumeActivity chargeflowvolumeactivity) {
        activity = chargeflowvolumeactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
