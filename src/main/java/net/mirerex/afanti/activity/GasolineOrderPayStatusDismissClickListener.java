/*
 * Closes the pay status activity's returnDetailsDialog on click. The field is read at click time,
 * so the dialog most recently stored there is the one dismissed.
 */
package net.mirerex.afanti.activity;

import android.view.View;

/**
 * returnDetailsDialog 关闭的监听器
 */
class GasolineOrderPayStatusDismissClickListener implements View.OnClickListener {
    final GasolineOrderlPayStatusActivity activity;

    GasolineOrderPayStatusDismissClickListener(GasolineOrderlPayStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnDetailsDialog.dismiss();
    }
}
