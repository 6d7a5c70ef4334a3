/*
 * Retry button listener. It reloads the explanation by calling loadExplain on the activity held by
 * the ExchangeErrorCallback that created it.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class ExchangeRetryClickListener implements View.OnClickListener {

    /**
     * Parent.
     */
    private final ExchangeErrorCallback parent;

    /**
     * Constructor.
     *
     * @param parent The parent
     */
    ExchangeRetryClickListener(final ExchangeErrorCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onClick(final View v) {
        this.parent.parent.loadExplain();
    }
}
