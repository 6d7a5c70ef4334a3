/*
 * Moves the city list to the group of the letter picked on the side bar and shows that letter
 * briefly in an overlay.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import net.mirerex.afanti.view.OnTextPickedListener;

class CitySideBarListener implements OnTextPickedListener {
    final SelectLocationActivity activity;

    CitySideBarListener(SelectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextPicked(String text) {

        // A letter with no cities has no map entry and is ignored.
        if (activity.letterPositions.get(text) != null) {
            int position = activity.letterPositions.get(text);
            activity.cityList.setSelection(position);

            activity.overlayText.setText(activity.sections[position]);

            activity.overlayText.setVisibility(View.VISIBLE);
            // The pending hide is removed and posted again, so the overlay disappears 1500 ms
            // after the latest pick.
            activity.handler.removeCallbacks(activity.cityListener);
            activity.handler.postDelayed(activity.cityListener, 1500);
        }
    }
}
