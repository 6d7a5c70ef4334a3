/*
 * When a dropdown item is picked, the position indexes carTypeList directly and that entry becomes
 * the car type text, so the list must follow the dropdown's order.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import net.mirerex.afanti.adapter.DropdownSelectionListener;

class CarCheckSelectListener implements DropdownSelectionListener {
    final CarCheckRemindActivity activity;

    CarCheckSelectListener(CarCheckRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int pos, View view) {
        activity.carTypeView.setText(activity.carTypeList.get(pos));
    }
}
