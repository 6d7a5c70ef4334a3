/*
 * Click listener that finishes the income activity, closing that screen when tapped.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class IncomeCloseClickListener implements View.OnClickListener {
    final IncomeActivity activity;

    IncomeCloseClickListener(IncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
