/*
 * Finishes the my-account screen when its back control is tapped.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

class MyAccountBackListener implements View.OnClickListener{

    final MyAcountActivity activity;

    MyAccountBackListener(MyAcountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
    
}
