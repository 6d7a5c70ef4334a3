/*
 * Click listener that closes the recommend screen's detail dialog. The dialog is read from the
 * activity at click time, and nothing happens while it is null.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class RecommendMachineOilDismissListener implements View.OnClickListener {
    final RecommendMachineOilActivity activity;

    RecommendMachineOilDismissListener(RecommendMachineOilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.detailDialog != null) {
            activity.detailDialog.dismiss();
        }
    }
}
