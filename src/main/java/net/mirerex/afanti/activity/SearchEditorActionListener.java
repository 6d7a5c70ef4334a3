/*
 * Editor action listener that runs the station search by calling onSearch with the text view when
 * the keyboard's search action fires.
 */
package net.mirerex.afanti.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    /**
     * Parent.
     */
    private final DiscountOilCardStationActivity parent;

    /**
     * Constructor.
     *
     * @param parent The parent
     */
    SearchEditorActionListener(final DiscountOilCardStationActivity parent) {
        super();
        this.parent = parent;
    }

    @Override
    public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
        // Returning true marks the search action as consumed. Any other action id returns false,
        // so the system's default handling still applies.
        boolean result = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.parent.onSearch(view);
            result = true;
        }
        return result;
    }
}
