/*
 * Back button handler that finishes the coin screen and returns to the previous one.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

class UcionBackListener implements View.OnClickListener {

    final MyUCionActivity activity;

    UcionBackListener(MyUCionActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
