/*
 * Result listener for posts made from the custom share dialog. On success it toasts; if
 * firstCheckInAndShare is still true, it also requests the share award, clears the flag and closes
 * the dialog. Any other code toasts failure, and each instance unregisters itself afterwards.
 */
package net.mirerex.afanti.util;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

final class ShareResultListener implements SocializeListeners.SnsPostListener {

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i,
                           SocializeEntity socializeEntity) {
        if (i == 200) {
            boolean firstCheckInAndShare = (boolean) PreferenceHelper.get(
                    AppContextUtils.getAppContext(), "firstCheckInAndShare", false);
            if (firstCheckInAndShare) {
                ShareHelper.shareAward();
                // The flag is cleared once the award request is sent, before any response arrives.
                PreferenceHelper.put(AppContextUtils.getAppContext(), "firstCheckInAndShare", false);
                if (ShareHelper.dialog != null) {
                    ShareHelper.dialog.dismiss();
                }
            }
            ToastUtils.showToast(AppContextUtils.getAppContext(), "分享成功");
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), "分享失败");
        }
        ShareHelper.controller.unregisterListener(this);
    }
}
