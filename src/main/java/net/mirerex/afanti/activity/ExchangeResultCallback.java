/*
 * Handles the exchange response for ExchangeGasolineActivity, first closing the loading dialog. On
 * status 200 it decrypts the payload and copies the body's "oils" object ("ID", "CODE",
 * "CODE_PRICE") into a GasolineExchangeInfo. It then opens ExchangeGasolineSuccessfulActivity with
 * that object under the "message" extra and finishes the exchange screen. Status 417 opens the
 * re-logon dialog and other statuses toast the server message.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.domain.GasolineExchangeInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ExchangeResultCallback implements SuccessCallback {

    /**
     * Parent.
     */
    private final ExchangeGasolineActivity parent;

    /**
     * Constructor.
     *
     * @param parent The parent
     */
    ExchangeResultCallback(final ExchangeGasolineActivity parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onSuccess(final ResponseInfo<String> info) {
        DialogUtils.dismissLoadingDialog();
        String objectString = info.result;
        int statusCode = JsonHelper.getStatusCode(objectString);
        if (200 == statusCode) {
            try {
                JSONObject rootObj = JsonHelper.decryptData(objectString);
                JSONObject bodyObj = rootObj.getJSONObject("body");
                JSONObject oilsObj = bodyObj.getJSONObject("oils");
                String gasolineId = oilsObj.getString("ID");
                String gasolineCode = oilsObj.getString("CODE");
                String gasolinePrice = oilsObj.getString("CODE_PRICE");
                GasolineExchangeInfo gasolineExchangeInfo = new GasolineExchangeInfo();
                gasolineExchangeInfo.setId(gasolineId);
                gasolineExchangeInfo.setCode(gasolineCode);
                gasolineExchangeInfo.setPrice(gasolinePrice);
                Intent successfulIntent = new Intent(this.parent, ExchangeGasolineSuccessfulActivity.class);
                // Passing the object as an extra requires GasolineExchangeInfo to be Serializable
                // or Parcelable. The receiving activity must read it back under the same "message"
                // key.
                successfulIntent.putExtra("message", gasolineExchangeInfo);
                this.parent.startActivity(successfulIntent);
                // Finishing after startActivity takes the exchange screen off the back stack, so
                // Back from the success screen skips it.
                this.parent.finish();
            } catch (JSONException e) {
                // A missing key aborts before startActivity, so the user stays on the exchange
                // screen with the dialog already closed.
                e.printStackTrace();
            }
        } else if (417 == statusCode) {
            DialogUtils.showRelogonDialog(this.parent);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(objectString));
        }
    }
}
