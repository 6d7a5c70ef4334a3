/*
 * Moves the brand list to the group of the letter picked on the side bar and shows that letter
 * briefly in an overlay.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import net.mirerex.afanti.view.OnTextPickedListener;

class CarBrandSideBarListener implements OnTextPickedListener {
    final SelectCarTypeBrandActivity activity;

    CarBrandSideBarListener(SelectCarTypeBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextPicked(String text) {

        // A letter with no brands has no entry in letterPositions and is ignored.
        if (activity.letterPositions.get(text) != null) {
            int position = activity.letterPositions.get(text);
            activity.brandList.setSelection(position);
            // Each position in letterPositions was written together with sections at the same
            // index, so this lookup finds the letter.
            activity.overlayText.setText(activity.sections[position]);
            activity.overlayText.setVisibility(View.VISIBLE);
            activity.handler.removeCallbacks(activity.brandListener);
            // Removing the pending hide first restarts the timer, so the overlay disappears 1500
            // ms after the latest pick.
            activity.handler.postDelayed(activity.brandListener, 1500);
        }
    }
}
