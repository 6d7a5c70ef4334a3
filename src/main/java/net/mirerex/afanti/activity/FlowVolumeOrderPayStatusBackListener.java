/*
 * Click listener for the back control of FlowVolumeOrderPayStatusActivity; a click ends it with
 * finish().
 */
package net.mirerex.afanti.activity;

import android.view.View;

class FlowVolumeOrderPayStatusBackListener implements View.OnClickListener {

    final FlowVolumeOrderPayStatusActivity activity;

    FlowVolumeOrderPayStatusBackListener(FlowVolumeOrderPayStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
