/*
 * Skip handler for the ads screen that opens MainActivity from the application context and then
 * finishes the ads activity, so Back does not return to it.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.view.View;

import net.mirerex.afanti.util.AppContextUtils;

class AdsSkipClickListener implements View.OnClickListener {
    final AdsActivity activity;

    AdsSkipClickListener(AdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(AppContextUtils.getAppContext(), MainActivity.class));
        activity.finish();
    }
}
