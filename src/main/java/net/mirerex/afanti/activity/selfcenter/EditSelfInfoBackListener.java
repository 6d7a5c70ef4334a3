/*
 * Back button handler that finishes the edit-profile screen and returns to the previous one.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

class EditSelfInfoBackListener implements View.OnClickListener {

    final EditSelfInfoActivity activity;

    EditSelfInfoBackListener(EditSelfInfoActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
