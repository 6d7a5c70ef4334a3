/*
 * Finishes the More screen when its back control is tapped.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

class MoreBackListener implements View.OnClickListener{

    final MoreActivity activity;

    MoreBackListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
    
}
