/*
 * Click handler for the QQ entry in the custom share dialog. It toasts a notice when the QQ client
 * is not installed and otherwise posts the prepared share to QQ through ShareHelper.postShare.
 */
package net.mirerex.afanti.util;

import android.app.Activity;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

final class QqClickListener implements View.OnClickListener {

    final Activity activity;

    QqClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 5658: QQ SSO 处理器的请求码
        if (!ShareHelper.controller.getConfig()
                           .getSsoHandler(5658)
                           .isClientInstalled()) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), "QQ还没有安装");
        } else {
            ShareHelper.postShare(activity, SHARE_MEDIA.QQ);
        }
    }
}
