/*
 * Button listener for a dialog of DrivingLicenseExpireActivity that closes the dialog whichever
 * button index is passed.
 */
package net.mirerex.afanti.activity;

import android.content.DialogInterface;

/**
 * Dialog button listener that only dismisses the dialog.
 */
class DrivingLicenseDialogDismissClickListener implements DialogInterface.OnClickListener {

    /**
     * Parent.
     */
    private final DrivingLicenseExpireActivity parent;

    /**
     * Constructor.
     *
     * @param parent The parent
     */
    DrivingLicenseDialogDismissClickListener(final DrivingLicenseExpireActivity parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The dialog passed to the call is closed, so one listener instance works for any dialog
        // it is attached to.
        dialog.dismiss();
    }
}
