/*
 * Dropdown selection listener that copies the licenseTypes entry at the selected position into
 * licenseTypeText.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import net.mirerex.afanti.adapter.DropdownSelectionListener;

class LicenseItemClickListener implements DropdownSelectionListener {

    /**
     * Parent.
     */
    private final DrivingLicenseExpireActivity parent;

    /**
     * Constructor.
     *
     * @param parent The parent
     */
    LicenseItemClickListener(final DrivingLicenseExpireActivity parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onItemSelected(final int position, final View parent) {
        // this.parent is the activity field; the View parameter also named parent is not used
        // here. The position must be a valid index into licenseTypes.
        this.parent.licenseTypeText.setText(this.parent.licenseTypes.get(position));
    }
}
