/*
 * Click handler that finishes UserProtocolActivity, closing the protocol page.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class UserProtocolCloseListener implements View.OnClickListener {
    final UserProtocolActivity activity;

    UserProtocolCloseListener(UserProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
