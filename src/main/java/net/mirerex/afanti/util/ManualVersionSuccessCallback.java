/*
 * Handles a user-started version check. It closes the loading dialog, then acts on the response's
 * status code. It either saves the new version's details and passes its URL to the AppUrlCallback,
 * or reports that the app is already current.
 */
package net.mirerex.afanti.util;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手动查看版本信息请求结果的回调
 */
final class ManualVersionSuccessCallback implements SuccessCallback
{
    final AppUrlCallback callback;

    ManualVersionSuccessCallback(AppUrlCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        // The dialog is closed first so it goes away whatever the status. Codes other than 200 and
        // 201 do nothing else and never call back.
        DialogUtils.dismissLoadingDialog();
        JSONObject resultData = null;
        int statusCode = JsonHelper.getStatusCode(responseInfo.result);
        switch (statusCode)
        {
            case 200:
                try
                {
                    resultData = JsonHelper.decryptData(responseInfo.result);
                    // All four verinfo fields must exist. A missing one throws before anything is
                    // stored, and the callback is skipped.
                    JSONObject body = resultData.getJSONObject("body");
                    JSONObject verInfo = body.getJSONObject("verinfo");
                    String newAppName = verInfo.getString("D_NAME");
                    String newAppUrl = verInfo.getString("D_ICON");
                    String isDialogCanDismiss = verInfo.getString("D_PARENT_ID");
                    String uploadDescription = verInfo.getString("D_DES");

                    PreferenceHelper.put(AppContextUtils.getAppContext(), "new_app_url", newAppUrl);
                    PreferenceHelper.put(AppContextUtils.getAppContext(), "is_dialog_can_dismiss", isDialogCanDismiss);
                    PreferenceHelper.put(AppContextUtils.getAppContext(), "upload_description", uploadDescription);
                    callback.onVersionUrl(newAppUrl);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                break;
            case 201:
                // On this path the callback gets an empty string instead of a URL.
                callback.onVersionUrl("");
                ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getString(R.string.newest_version_already));
                break;

        }
    }
}
