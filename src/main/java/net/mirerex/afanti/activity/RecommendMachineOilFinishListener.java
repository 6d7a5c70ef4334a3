/*
 * Click listener that closes the recommend machine oil screen by finishing its activity.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class RecommendMachineOilFinishListener implements View.OnClickListener {

    final RecommendMachineOilActivity activity;

    RecommendMachineOilFinishListener(RecommendMachineOilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
