/*
 * Click handler that empties the phoneNumber field of ChargeFlowVolumeActivity.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class ChargeFlowVolumeClearClickListener implements View.OnClickListener {
    final ChargeFlowVolumeActivity activity;

    ChargeFlowVolumeClearClickListener(ChargeFlowVolumeActivity chargeflowvolumeactivity) {
        activity = chargeflowvolumeactivity;
    }

    @Override
    public void onClick(View view) {
        // setText runs any TextWatcher attached to this field, so those watchers see the empty
        // text.
        activity.phoneNumber.setText("");
    }
}
