/*
 * Click listener for the back control of ForgetPayPasswordAuthenticateActivity; a click ends it
 * with finish().
 */
package net.mirerex.afanti.activity;

import android.view.View;

class ForgetPayPasswordAuthenticateBackListener implements View.OnClickListener {

    final ForgetPayPasswordAuthenticateActivity activity;

    ForgetPayPasswordAuthenticateBackListener(ForgetPayPasswordAuthenticateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
