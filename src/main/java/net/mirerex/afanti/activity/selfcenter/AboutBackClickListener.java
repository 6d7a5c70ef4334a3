/*
 * Closes the About screen when its back control is tapped, by finishing the activity passed to the
 * constructor.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

class AboutBackClickListener implements View.OnClickListener{

    final AboutActivity activity;
    
    AboutBackClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
    
}
