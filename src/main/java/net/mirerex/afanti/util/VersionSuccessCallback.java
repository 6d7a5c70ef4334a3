/*
 * Handles a background version check. On status 200 it stores the new version's URL, dismissable
 * flag and description in preferences, on 201 it blanks the stored URL, and any other status
 * changes nothing. Unlike the manual callback, it shows no dialog or toast and calls no listener.
 */
package net.mirerex.afanti.util;

import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 静默版本请求结果回调
 */
final class VersionSuccessCallback implements SuccessCallback
{
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        JSONObject resultData = null;
        int statusCode = JsonHelper.getStatusCode(responseInfo.result);
        switch (statusCode)
        {
            case 200:
                try
                {
                    resultData = JsonHelper.decryptData(responseInfo.result);
                    // A missing verinfo field throws before the first put, so the previously
                    // stored values stay.
                    JSONObject body = resultData.getJSONObject("body");
                    JSONObject verInfo = body.getJSONObject("verinfo");
                    String newAppName = verInfo.getString("D_NAME");
                    String newAppUrl = verInfo.getString("D_ICON");
                    String isDialogCanDismiss = verInfo.getString("D_PARENT_ID");
                    String uploadDescription = verInfo.getString("D_DES");

                    PreferenceHelper.put(AppContextUtils.getAppContext(), "new_app_url", newAppUrl);
                    PreferenceHelper.put(AppContextUtils.getAppContext(), "is_dialog_can_dismiss", isDialogCanDismiss);
                    PreferenceHelper.put(AppContextUtils.getAppContext(), "upload_description", uploadDescription);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                break;
            case 201:
                // Blanking the URL clears any version saved by an earlier 200 response.
                PreferenceHelper.put(AppContextUtils.getAppContext(), "new_app_url", "");
                break;

        }

    }
}
