/*
 * Click listener that calls loadPayMethods on FlowVolumeOrderDetailsActivity; the clicked view is
 * not read and no data is passed.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class FlowVolumeOrderDetailsActionListener implements View.OnClickListener {

    final FlowVolumeOrderDetailsActivity activity;

    FlowVolumeOrderDetailsActionListener(FlowVolumeOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadPayMethods();
    }
}
