/*
 * Watches the mileage field and switches its length filter on each change, judging by the whole
 * current text rather than the changed range.
 */
package net.mirerex.afanti.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ToastUtils;

/**
 * 当公里数以0开头，进行提示操作
 *
 */
class MileageTextWatcher implements TextWatcher {
    final MaintainAppointmentActivity activity;

    MileageTextWatcher(MaintainAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String miles = activity.milesInput.getText().toString();
        // A leading 0 caps the field at one character, so after typing "0" no further digit is
        // accepted, and a toast asks for a sensible mileage.
        if (miles.startsWith("0")) {
            InputFilter[] filter = {new InputFilter.LengthFilter(1)};
            activity.milesInput.setFilters(filter);
            ToastUtils.showToast(AppContextUtils.getAppContext(), "请输入合理公里数");
        } else {
            // Any other text, including an empty field after the 0 is deleted, lifts the cap to
            // Integer.MAX_VALUE.
            InputFilter[] filter = {new InputFilter.LengthFilter(Integer.MAX_VALUE)};
            activity.milesInput.setFilters(filter);
        }

    }
}
