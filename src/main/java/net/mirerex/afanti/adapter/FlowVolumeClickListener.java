package net.mirerex.afanti.adapter;

import android.view.View;

import a.a.a.c_2;

/**
 * Records the tapped position, updates the checked flags, then notifies c_2 with the position.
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
        c_2.a().d(position);
    }
}
