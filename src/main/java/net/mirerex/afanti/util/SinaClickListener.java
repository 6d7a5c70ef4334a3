/*
 * Click handler for the Sina entry in the custom share dialog. Unlike the QQ and Weixin handlers,
 * it posts without checking for an installed client.
 */
package net.mirerex.afanti.util;

import android.app.Activity;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

final class SinaClickListener implements View.OnClickListener {

    final Activity activity;

    SinaClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ShareHelper.postShare(activity, SHARE_MEDIA.SINA);
    }
}
