/*
 * Click listener that closes ExchangeGasolineActivity by finishing it. The clicked view is
 * ignored.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class ExchangeCloseListener implements View.OnClickListener {

    /**
     * Parent.
     */
    private final ExchangeGasolineActivity parent;

    /**
     * Constructor.
     *
     * @param parent The parent
     */
    ExchangeCloseListener(final ExchangeGasolineActivity parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onClick(final View v) {
        this.parent.finish();
    }
}
