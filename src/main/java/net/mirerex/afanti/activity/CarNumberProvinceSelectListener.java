/*
 * Dialog click handler for CarNumberQueryActivity that copies the chosen entry of cityNames into
 * cityNameView.
 */
package net.mirerex.afanti.activity;

import android.content.DialogInterface;

class CarNumberProvinceSelectListener implements DialogInterface.OnClickListener {
    final CarNumberQueryActivity activity;

    CarNumberProvinceSelectListener(CarNumberQueryActivity carnumberqueryactivity) {
        activity = carnumberqueryactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // The index i must be valid for cityNames, so the dialog's items need to come from that
        // same array.
        activity.cityNameView.setText(activity.cityNames[i]);
    }
}
