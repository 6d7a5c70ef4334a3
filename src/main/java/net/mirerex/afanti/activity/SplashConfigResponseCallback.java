/*
 * Stores the splash ad configuration from a 200 reply. The decrypted body's TITLE, IMG, URL and
 * R_SECOND strings are saved as preferences under the same keys. Other statuses are ignored
 * without a message.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.SuccessCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SplashConfigResponseCallback implements SuccessCallback {
    final SplashActivity activity;

    SplashConfigResponseCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int statuCode = JsonHelper.getStatusCode(responseInfo.result);
        if (statuCode == 200) {
            try {
                JSONObject respJson = JsonHelper.decryptData(responseInfo.result);
                JSONObject body = respJson.getJSONObject("body");
                // The keys are saved one at a time. If a later key is missing, the JSONException
                // stops the saving there: values saved before it stay, and the keys after it keep
                // their old values.
                PreferenceHelper.put(AppContextUtils.getAppContext(), "TITLE", body.getString("TITLE"));
                PreferenceHelper.put(AppContextUtils.getAppContext(), "IMG", body.getString("IMG"));
                PreferenceHelper.put(AppContextUtils.getAppContext(), "URL", body.getString("URL"));
                PreferenceHelper.put(AppContextUtils.getAppContext(), "R_SECOND", body.getString("R_SECOND"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
