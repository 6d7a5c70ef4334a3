/*
 * Submit handler that calls uploadForm only when a car_model_id has been saved. Otherwise it shows
 * the first_complete_personal_information prompt.
 */
package net.mirerex.afanti.activity;

import android.text.TextUtils;
import android.view.View;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.ToastUtils;

class UploadCheckFormSubmitListener implements View.OnClickListener {
    final UploadCheckFormActivity activity;

    UploadCheckFormSubmitListener(UploadCheckFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The lookup defaults to an empty string, so a missing key counts the same as an empty id
        // and blocks the upload.
        if (!TextUtils.isEmpty((String) PreferenceHelper.get(
                AppContextUtils.getAppContext(), "car_model_id", ""))) {
            activity.uploadForm();
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(),
                    AppContextUtils.getString(R.string.first_complete_personal_information));
        }
    }
}
