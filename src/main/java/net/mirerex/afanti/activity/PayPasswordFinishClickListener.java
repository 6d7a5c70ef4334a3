/*
 * Closes the pay-password screen when the attached view is clicked, by finishing the activity.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class PayPasswordFinishClickListener implements View.OnClickListener {
    final ModifyPayPasswordActivity activity;

    PayPasswordFinishClickListener(ModifyPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
