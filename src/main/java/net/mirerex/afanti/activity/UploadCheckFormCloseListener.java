/*
 * Click handler that finishes UploadCheckFormActivity, closing the form screen without uploading
 * anything.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class UploadCheckFormCloseListener implements View.OnClickListener {
    final UploadCheckFormActivity activity;

    UploadCheckFormCloseListener(UploadCheckFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
