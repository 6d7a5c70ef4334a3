/*
 * Success callback for the head photo upload that reads the status from the raw response. On 200
 * it stores the returned photo URL in preferences under head_url, deletes the cached head file and
 * calls postEditUser, so the profile edit request follows the upload. On 417 it shows the re-login
 * dialog; other codes show the server message.
 */
package net.mirerex.afanti.activity.selfcenter;

import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

/**
 * 头像上传回调
 */
class UploadHeadCallback implements SuccessCallback {
    final EditSelfInfoActivity activity;

    UploadHeadCallback(EditSelfInfoActivity editSelfInfoActivity) {
        this.activity = editSelfInfoActivity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The decrypted object is used only on the 200 path, where body.photo is read from it.
        JSONObject object = JsonHelper.decryptData(responseInfo.result);
        int status = JsonHelper.getStatusCode(responseInfo.result);
        if (status == 200) {
            JSONObject body;
            try {
                body = object.getJSONObject("body");
                PreferenceHelper.put(AppContextUtils.getAppContext(), "head_url", body.getString("photo"));
                // skipUpload is set before postEditUser is called; EditInfoSuccessCallback reads
                // this flag.
                activity.skipUpload = true;
                activity.cachedHeadFile.delete();
                // Unlike the other two branches, this path does not dismiss the loading dialog.
                activity.postEditUser();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (status == 417) {
            DialogUtils.dismissLoadingDialog();
            DialogUtils.showRelogonDialog(activity);
        } else {
            // 返回上传失败，不发送更新资料请求
            DialogUtils.dismissLoadingDialog();
            ToastUtils.showToast(AppContextUtils.getAppContext(),
                    JsonHelper.getMsg(responseInfo.result));
        }
    }
}
