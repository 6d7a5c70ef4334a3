/*
 * Forwards a charge-button click to the adapter's ItemClickListener, if one is set, passing only
 * the clicked view and no position.
 */
package net.mirerex.afanti.adapter;

import android.view.View;

class ChargeClickListener implements View.OnClickListener {
    final ExchangeRecordAdapter adapter;

    ChargeClickListener(ExchangeRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if(adapter.listener != null) {
            adapter.listener.onItemClicked(v);
        }

    }
}
