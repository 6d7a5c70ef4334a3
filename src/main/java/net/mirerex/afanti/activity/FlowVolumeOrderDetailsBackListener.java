/*
 * Click listener for the back control of FlowVolumeOrderDetailsActivity; a click ends it with
 * finish().
 */
package net.mirerex.afanti.activity;

import android.view.View;

class FlowVolumeOrderDetailsBackListener implements View.OnClickListener {

    final FlowVolumeOrderDetailsActivity activity;

    FlowVolumeOrderDetailsBackListener(FlowVolumeOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
