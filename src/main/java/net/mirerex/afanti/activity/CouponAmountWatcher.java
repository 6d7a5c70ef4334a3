/*
 * TextWatcher on the coupon amount of OrderDetailsActivity, in which only afterTextChanged does
 * any work.
 */
package net.mirerex.afanti.activity;

import android.text.Editable;
import android.text.TextWatcher;

import net.mirerex.afanti.util.TextFormatter;

/**
 * Refreshes the payable total whenever the chosen coupon amount changes.
 */
class CouponAmountWatcher implements TextWatcher {
    final OrderDetailsActivity activity;

    CouponAmountWatcher(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The total comes from computePayable, which reads the activity's current state rather
        // than the edited text, and is then formatted by TextFormatter.formatDecimal.
        activity.pay_total_price.setText(TextFormatter.formatDecimal(activity.computePayable()));
    }
}
