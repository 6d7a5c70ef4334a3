/*
 * Click listener that finishes the login activity, closing the screen when tapped.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class LoginCloseClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginCloseClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
