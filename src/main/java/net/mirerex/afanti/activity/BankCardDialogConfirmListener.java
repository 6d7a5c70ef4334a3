/*
 * When the picker's confirm is tapped, copies the activity's current selectedProvince and
 * selectedCity into the two texts and makes them visible.
 */
package net.mirerex.afanti.activity;

import android.content.DialogInterface;
import android.view.View;

/**
 * Shows the chosen province and city and hides the area hint.
 */
class BankCardDialogConfirmListener implements DialogInterface.OnClickListener {
    final AddBankCardActivity activity;

    BankCardDialogConfirmListener(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The province and city texts are made visible before they are filled, so they appear from
        // the first confirm onward.
        activity.provinceText.setVisibility(View.VISIBLE);
        activity.cityText.setVisibility(View.VISIBLE);
        activity.areaHintText.setVisibility(View.GONE);
        activity.provinceText.setText(activity.selectedProvince);
        activity.cityText.setText(activity.selectedCity);
        dialog.dismiss();
    }
}
