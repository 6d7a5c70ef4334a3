/*
 * Click handler for a gas station's phone number that opens a call-confirmation dialog for the
 * station's MOBILE value, using the adapter's context.
 */
package net.mirerex.afanti.adapter;

import android.view.View;

import net.mirerex.afanti.domain.GasStationBean;
import net.mirerex.afanti.util.DialogUtils;

class CallStationListener implements View.OnClickListener {
    final GasStationAdapter adapter;
    final GasStationBean station;

    CallStationListener(GasStationAdapter adapter, GasStationBean station) {
        this.adapter = adapter;
        this.station = station;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.showCallConfirmDialog(adapter.context, station.getMOBILE());
    }
}
