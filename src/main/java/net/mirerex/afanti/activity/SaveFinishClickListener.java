/*
 * Click listener that closes the save screen by finishing its activity.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class SaveFinishClickListener implements View.OnClickListener {
    final SaveActivity activity;

    SaveFinishClickListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
