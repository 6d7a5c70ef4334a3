package net.mirerex.afanti.adapter;

import android.view.View;

import de.greenrobot.event.EventBus;

/**
 * Records the tapped position, updates the checked flags, then posts on the default EventBus the position.
 */
class FlowVolumeClickListener implements View.OnClickListener {
    final FlowVolumeAdapter adapter;
    final int position;

    FlowVolumeClickListener(FlowVolumeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Set before selectItem so that getters called during the refresh see the new selection.
        adapter.selectedPosition = position;
        adapter.selectItem(position);
        EventBus.getDefault().post(position);
    }
}
