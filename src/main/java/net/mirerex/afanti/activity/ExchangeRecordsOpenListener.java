/*
 * Click listener that opens ExchangeGasolineRecordsActivity with an explicit intent carrying no
 * extras. The current activity is not finished, so Back returns to it.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.view.View;

class ExchangeRecordsOpenListener implements View.OnClickListener {

    /**
     * Parent.
     */
    private final ExchangeGasolineActivity parent;

    /**
     * Constructor.
     *
     * @param parent The parent
     */
    ExchangeRecordsOpenListener(final ExchangeGasolineActivity parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onClick(final View v) {
        Intent intentRecords = new Intent(this.parent, ExchangeGasolineRecordsActivity.class);
        this.parent.startActivity(intentRecords);
    }
}
