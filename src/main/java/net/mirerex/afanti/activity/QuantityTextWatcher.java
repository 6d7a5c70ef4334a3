/*
 * Keeps the charge quantity and prices in step with the quantity field: each text change parses
 * the field into chargeUnit and then refreshes the original, saved and payable amounts.
 */
package net.mirerex.afanti.activity;

import android.text.Editable;
import android.text.TextWatcher;

class QuantityTextWatcher implements TextWatcher {
    final BuyGasolineActivity activity;

    QuantityTextWatcher(BuyGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // chargeUnit is updated before the getters run; an empty or non-numeric field makes
        // parseInt throw NumberFormatException.
        activity.chargeUnit = Integer.parseInt(activity.chargeNumberText.getText().toString());
        activity.originalPriceText.setText(activity.getOriginalPrice() + "元");
        activity.saveNumberText.setText(activity.getTotalDeduction() + "元");
        activity.totalPriceText.setText("" + activity.getActualPay());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
