/*
 * Click listener that finishes DrivingLicenseExpireActivity, whichever view was clicked.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class LicenseCloseListener implements View.OnClickListener {

    /**
     * Parent.
     */
    private final DrivingLicenseExpireActivity parent;

    /**
     * Constructor.
     *
     * @param parent The parent
     */
    LicenseCloseListener(final DrivingLicenseExpireActivity parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onClick(final View v) {
        this.parent.finish();
    }
}
