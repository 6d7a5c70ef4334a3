/*
 * Click listener for the back control of GasolineAccountActivity; a click ends it with finish().
 */
package net.mirerex.afanti.activity;

import android.view.View;

class GasolineAccountBackListener implements View.OnClickListener {

    final GasolineAccountActivity activity;

    GasolineAccountBackListener(GasolineAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
