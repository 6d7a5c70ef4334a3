/*
 * When the license type popup is dismissed, plays the rotate_reverse_arrow animation on the arrow
 * view inside licenseTypeLayout of DrivingLicenseExpireActivity.
 */
package net.mirerex.afanti.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import net.mirerex.afanti.R;

class LicenseArrowDismissListener implements PopupWindow.OnDismissListener {

    /**
     * Parent.
     */
    private final DrivingLicenseExpireActivity parent;

    /**
     * Constructor.
     *
     * @param parent The parent
     */
    LicenseArrowDismissListener(final DrivingLicenseExpireActivity parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onDismiss() {
        Animation animation = AnimationUtils.loadAnimation(this.parent, R.anim.rotate_reverse_arrow);
        // The arrow is looked up by id on every dismiss, so licenseTypeLayout must contain a view
        // with the id arrow.
        this.parent.licenseTypeLayout.findViewById(R.id.arrow).startAnimation(animation);
    }
}
