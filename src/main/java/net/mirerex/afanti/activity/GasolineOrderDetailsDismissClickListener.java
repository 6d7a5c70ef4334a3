/*
 * Dismisses the activity's returnDetailsDialog on click. The field is read at click time, so
 * whichever dialog the activity last stored there is closed.
 */
package net.mirerex.afanti.activity;

import android.view.View;

/**
 * returnDetailsDialog 关闭的监听器
 */
class GasolineOrderDetailsDismissClickListener implements View.OnClickListener {
    final GasolineOrderDetailsActivity activity;

    GasolineOrderDetailsDismissClickListener(GasolineOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnDetailsDialog.dismiss();
    }
}
