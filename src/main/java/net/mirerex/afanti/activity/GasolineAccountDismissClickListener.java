/*
 * Click listener that closes the activity's current accountDialog, which must already exist
 * because dismiss is called on the field directly.
 */
package net.mirerex.afanti.activity;

import android.view.View;

/**
 * accountDialog 关闭的监听器
 */
class GasolineAccountDismissClickListener implements View.OnClickListener {
    final GasolineAccountActivity activity;

    GasolineAccountDismissClickListener(GasolineAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.accountDialog.dismiss();
    }
}
