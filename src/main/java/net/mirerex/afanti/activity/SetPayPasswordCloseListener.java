/*
 * Click handler that finishes SetPayPasswordActivity, closing the pay password screen without
 * sending or saving anything.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class SetPayPasswordCloseListener implements View.OnClickListener {
    final SetPayPasswordActivity activity;

    SetPayPasswordCloseListener(SetPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
