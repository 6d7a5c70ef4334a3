/*
 * Back button handler that closes the return way selection screen.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class SelectReturnWayBackListener implements View.OnClickListener {
    final SelectReturnWayActivity activity;

    SelectReturnWayBackListener(SelectReturnWayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
