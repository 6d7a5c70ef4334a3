/*
 * Watches the coin amount field of LargessOilActivity and copies it into exchangeRmbNum.
 */
package net.mirerex.afanti.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import net.mirerex.afanti.util.PreferenceHelper;

/**
 * Shows the yuan the typed number of coins buys (one coin, one yuan); an empty amount shows the
 * whole "uub" balance again.
 */
class RechargeNumberWatcher implements TextWatcher {
    final LargessOilActivity activity;

    RechargeNumberWatcher(LargessOilActivity activity) {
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
        // For example, typing "50" shows 50, and clearing the field shows the stored uub value, or
        // "0" if none was saved; the typed text is copied as it is, without being parsed.
        activity.exchangeRmbNum.setText(TextUtils.isEmpty(s) ? (String) PreferenceHelper.get(activity, "uub", "0") : s.toString());
    }
}
