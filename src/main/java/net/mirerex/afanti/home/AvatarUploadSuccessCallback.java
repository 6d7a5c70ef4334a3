/*
 * Handles the server reply to the avatar upload. Status 200 stores the returned photo URL under
 * head_url, shows it in the fragment's avatar view and deletes the cached head.png that was sent.
 * Status 417 opens the re-login dialog, and any other status shows the server's message as a
 * toast.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.BitmapHelper;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadSuccessCallback implements SuccessCallback {
    final SelfCenterFragment owner;
    AvatarUploadSuccessCallback(SelfCenterFragment f){
        this.owner=f;
    }
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        DialogUtils.dismissLoadingDialog();
        // The reply is decrypted before the status is checked, but o is read only on the 200 path.
        JSONObject o = JsonHelper.decryptData(responseInfo.result);
        int code = JsonHelper.getStatusCode(responseInfo.result);
        if (code == 200) {
            try {
                String url = o.getJSONObject("body").getString("photo");
                // Saving the URL lets SelfCenterFragment.onResume show the same avatar on later
                // visits.
                PreferenceHelper.put(AppContextUtils.getAppContext(), "head_url", url);
                // 展示到界面上
                BitmapHelper.getBitmapUtils().display(owner.avatarView, url);
                // 删除成功上传的缓存头像
                owner.cachedHeadFile.delete();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (417 == code) {
            // The dialog is bound to the fragment's current activity.
            DialogUtils.showRelogonDialog(owner.getActivity());
        } else {
            // 上传失败
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(responseInfo.result));
        }
    }
}
