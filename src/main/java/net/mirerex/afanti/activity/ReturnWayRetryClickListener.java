/*
 * Retry button handler that calls loadOilCards again on the activity reached through the error
 * listener.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class ReturnWayRetryClickListener implements View.OnClickListener {
    final ReturnWayErrorListener parent;

    ReturnWayRetryClickListener(ReturnWayErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        this.parent.activity.loadOilCards();
    }
}
