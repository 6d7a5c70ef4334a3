/*
 * Result listener for shares opened from the SDK share board. It toasts success or failure. For
 * share type 1, a successful first share earns a one-time UUB award: it sets the first_share
 * preference to false, then calls ShareHelper.addUub. It unregisters itself from the shared
 * controller after each result.
 */
package net.mirerex.afanti.util;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

final class ShareListener implements SocializeListeners.SnsPostListener {

    final int shareType;

    ShareListener(int shareType) {
        this.shareType = shareType;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int code, SocializeEntity socializeEntity) {
        if (code == 200) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), "分享成功");
            if (shareType == 1) {
                // 第一次分享送UUB
                boolean first_share = (boolean) PreferenceHelper.get(AppContextUtils.getAppContext(),
                        "first_share", false);
                if (first_share) {
                    PreferenceHelper.put(AppContextUtils.getAppContext(), "first_share", false);
                    ShareHelper.addUub();
                }
            }
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), "分享失败");
        }
        ShareHelper.controller.unregisterListener(this);
    }
}
