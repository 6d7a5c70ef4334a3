/*
 * Click listener that finishes the largess oil activity, closing that screen on tap.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class LargessOilCloseClickListener implements View.OnClickListener {
    final LargessOilActivity activity;

    LargessOilCloseClickListener(LargessOilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
