/*
 * Dismiss callback for RegisterInfoFragment's option popup; onDismiss takes no action, so closing
 * the popup leaves the form unchanged.
 */
package net.mirerex.afanti.home;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final RegisterInfoFragment registerInfoFragment;

    PopupDismissListener(RegisterInfoFragment registerInfoFragment) {
        this.registerInfoFragment = registerInfoFragment;
    }

    @Override
    public void onDismiss() {

    }
}
