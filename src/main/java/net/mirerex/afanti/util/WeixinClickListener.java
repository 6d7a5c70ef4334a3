/*
 * Click handler for the WEIXIN entry of the custom share dialog. The SSO handler from the SDK
 * config checks for an installed Weixin client; if it is missing a notice is toasted, otherwise
 * the prepared share is posted through ShareHelper.
 */
package net.mirerex.afanti.util;

import android.app.Activity;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

final class WeixinClickListener implements View.OnClickListener {

    final Activity activity;

    WeixinClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 10086: 微信 SSO 处理器的请求码
        if (!ShareHelper.controller.getConfig()
                           .getSsoHandler(10086)
                           .isClientInstalled()) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), "微信还没有安装");
        } else {
            ShareHelper.postShare(activity, SHARE_MEDIA.WEIXIN);
        }
    }
}
