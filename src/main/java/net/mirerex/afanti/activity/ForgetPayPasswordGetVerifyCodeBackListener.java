/*
 * Click listener for the back control of ForgetPayPasswordGetVerifyCodeActivity; a click ends that
 * activity with finish().
 */
package net.mirerex.afanti.activity;

import android.view.View;

class ForgetPayPasswordGetVerifyCodeBackListener implements View.OnClickListener {

    final ForgetPayPasswordGetVerifyCodeActivity activity;

    ForgetPayPasswordGetVerifyCodeBackListener(ForgetPayPasswordGetVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
