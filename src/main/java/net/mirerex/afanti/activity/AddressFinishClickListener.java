/*
 * Closes the address management screen when the attached view is clicked, by finishing the
 * activity passed in.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class AddressFinishClickListener implements View.OnClickListener {
    final ManagementAdressActivity activity;

    AddressFinishClickListener(ManagementAdressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
