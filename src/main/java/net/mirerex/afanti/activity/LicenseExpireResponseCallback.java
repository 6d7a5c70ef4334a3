/*
 * Handles the license expiry response for DrivingLicenseExpireActivity. It closes the loading
 * dialog, then on status 200 passes the decrypted root object to showExpireRemind if that object
 * has a "body" key. Status 417 opens the re-logon dialog and other statuses toast the server
 * message.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONObject;

class LicenseExpireResponseCallback implements SuccessCallback {

    /**
     * Parent.
     */
    private final DrivingLicenseExpireActivity parent;

    /**
     * Constructor.
     *
     * @param parent The parent
     */
    LicenseExpireResponseCallback(final DrivingLicenseExpireActivity parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onSuccess(final ResponseInfo<String> info) {
        // Decryption runs before the status check, so it happens for every status, not only for
        // 200.
        JSONObject objectOrigin = JsonHelper.decryptData(info.result);
        int statusCode = JsonHelper.getStatusCode(info.result);
        DialogUtils.dismissLoadingDialog();
        if (200 == statusCode) {
            // A 200 response without a body does nothing visible.
            if (objectOrigin.has("body")) {
                this.parent.showExpireRemind(objectOrigin);
            }
        } else if (417 == statusCode) {
            DialogUtils.showRelogonDialog(this.parent);
        } else {
            // This toast uses the activity itself as its context, not the application context.
            ToastUtils.showToast(this.parent, JsonHelper.getMsg(info.result));
        }
    }
}
