/*
 * Back button handler that closes the car brand selection screen.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class SelectCarTypeBrandBackListener implements View.OnClickListener {
    final SelectCarTypeBrandActivity activity;

    SelectCarTypeBrandBackListener(SelectCarTypeBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
