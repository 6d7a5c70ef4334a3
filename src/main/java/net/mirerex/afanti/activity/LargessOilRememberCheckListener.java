/*
 * Persists the remember-card choice in preferences. Checking saves the current oil card number
 * with remember_oil_card "1"; unchecking clears the saved number and stores "0".
 */
package net.mirerex.afanti.activity;

import android.widget.CompoundButton;

import net.mirerex.afanti.util.PreferenceHelper;

class LargessOilRememberCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LargessOilActivity activity;

    LargessOilRememberCheckListener(LargessOilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The number is read at the moment of checking, so later edits are not saved by this
            // listener.
            PreferenceHelper.put(activity, "card_num", activity.oilCardNumber.getText().toString());
            PreferenceHelper.put(activity, "remember_oil_card", "1");
        } else {
            PreferenceHelper.put(activity, "card_num", "");
            PreferenceHelper.put(activity, "remember_oil_card", "0");
        }
    }
}
