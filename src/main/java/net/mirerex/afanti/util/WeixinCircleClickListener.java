/*
 * Click handler for the WEIXIN_CIRCLE entry of the custom share dialog. It toasts a notice if the
 * Weixin client is not installed, and otherwise posts the prepared share through
 * ShareHelper.postShare, whose ShareResultListener reports the outcome.
 */
package net.mirerex.afanti.util;

import android.app.Activity;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

final class WeixinCircleClickListener implements View.OnClickListener {

    final Activity activity;

    WeixinCircleClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 10085: 微信朋友圈 SSO 处理器的请求码
        if (!ShareHelper.controller.getConfig()
                           .getSsoHandler(10085)
                           .isClientInstalled()) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), "微信还没有安装");
        } else {
            ShareHelper.postShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }
}
