/*
 * Handles the oil explanation response for DiscountRefuelingCardActivity, first closing the
 * loading dialog. On status 200 it decrypts the payload and hands the body's "oilexplain" array,
 * as a JSONArray, to showRuleDialog. Status 417 opens the re-logon dialog and other statuses toast
 * the server message.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OilExplainResponseCallback implements SuccessCallback {

    /**
     * Parent.
     */
    private final DiscountRefuelingCardActivity parent;

    /**
     * Constructor.
     *
     * @param parent The parent
     */
    OilExplainResponseCallback(final DiscountRefuelingCardActivity parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onSuccess(final ResponseInfo<String> info) {
        String objectString = info.result;
        int statusCode = JsonHelper.getStatusCode(objectString);
        // The dialog is closed after the status is read but before the branch, so it closes for
        // every status.
        DialogUtils.dismissLoadingDialog();
        if (200 == statusCode) {
            try {
                JSONObject rootObj = JsonHelper.decryptData(objectString);
                JSONObject bodyObj = rootObj.getJSONObject("body");
                JSONArray ruleArray = bodyObj.getJSONArray("oilexplain");
                // Reading the individual entries of the array is left to showRuleDialog.
                this.parent.showRuleDialog(ruleArray);
            } catch (JSONException e) {
                // A missing body or array is only printed, and no dialog appears.
                e.printStackTrace();
            }
        } else if (417 == statusCode) {
            DialogUtils.showRelogonDialog(this.parent);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(objectString));
        }
    }
}
