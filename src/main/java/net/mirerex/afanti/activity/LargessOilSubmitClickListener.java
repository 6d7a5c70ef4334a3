/*
 * Click listener that hands the submit button tap to the activity's submit method.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class LargessOilSubmitClickListener implements View.OnClickListener {
    final LargessOilActivity activity;

    LargessOilSubmitClickListener(LargessOilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
