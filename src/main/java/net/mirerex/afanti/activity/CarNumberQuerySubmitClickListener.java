/*
 * Submit-button handler for CarNumberQueryActivity.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class CarNumberQuerySubmitClickListener implements View.OnClickListener {
    final CarNumberQueryActivity activity;

    CarNumberQuerySubmitClickListener(CarNumberQueryActivity carnumberqueryactivity) {
        activity = carnumberqueryactivity;
    }

    @Override
    public void onClick(View view) {
        // The checkbox state is passed on before the query starts, so the remember setting is
        // applied whatever the query's outcome.
        activity.saveRememberedInput(activity.rememberCheckBox.isChecked());
        activity.queryCarNumber();
    }
}
