/*
 * Recomputes the three price labels on each price text change: original price and saved amount
 * with a yuan suffix, and the payable amount as a bare number. All values come from the activity's
 * getters, so the watcher keeps no state.
 */
package net.mirerex.afanti.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PriceTextWatcher implements TextWatcher {
    final BuyGasolineActivity activity;

    PriceTextWatcher(BuyGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        activity.originalPriceText.setText(activity.getOriginalPrice() + "元");
        activity.totalPriceText.setText("" + activity.getActualPay());
        activity.saveNumberText.setText(activity.getTotalDeduction() + "元");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
