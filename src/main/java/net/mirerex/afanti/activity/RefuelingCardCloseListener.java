/*
 * Click listener that finishes DiscountRefuelingCardActivity, whichever view was clicked.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class RefuelingCardCloseListener implements View.OnClickListener {

    /**
     * Parent.
     */
    private final DiscountRefuelingCardActivity parent;

    /**
     * Constructor.
     *
     * @param parent The parent
     */
    RefuelingCardCloseListener(final DiscountRefuelingCardActivity parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onClick(final View v) {
        this.parent.finish();
    }
}
