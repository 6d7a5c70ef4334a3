/*
 * Click handler that closes the oil-card management screen by finishing the activity it holds.
 */
package net.mirerex.afanti.activity;

import android.view.View;

// 关闭当前Activity
class OilCardCloseListener implements View.OnClickListener {

    final OilCardManagmentActivity activity;

    OilCardCloseListener(OilCardManagmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
