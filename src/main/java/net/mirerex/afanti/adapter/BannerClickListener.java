/*
 * Handles a tap on one banner page. It maps the pager position back to a banner and opens that
 * banner's activity. When the target is the check-form upload screen and no token is stored, it
 * opens the login screen instead. The Intent it builds is kept in the adapter's shared intent
 * field.
 */
package net.mirerex.afanti.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import net.mirerex.afanti.activity.LoginActivity;
import net.mirerex.afanti.activity.MainActivity;
import net.mirerex.afanti.activity.UploadCheckFormActivity;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;
    final int position;

    BannerClickListener(BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is the virtual pager position, so it is reduced modulo the banner count;
        // with 3 banners, position 7 selects banner 1.
        if (UploadCheckFormActivity.class.getName().equals(adapter.banners.get(position % adapter.getBannerCount()).getActivityName())
                && TextUtils.isEmpty((String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", ""))) {
            // 未登录 跳转到登录页面
            adapter.intent = new Intent(adapter.context, LoginActivity.class);
            // The target activity name is passed to the login screen as the intent_activity extra.
            adapter.intent.putExtra("intent_activity", adapter.banners.get(position % adapter.getBannerCount()).getActivityName());
            ((MainActivity) adapter.context).startActivity(adapter.intent);
        } else {
            // Builds an explicit intent from the banner's package and class names. The adapter's
            // context must be a MainActivity for the cast below to succeed.
            adapter.intent = new Intent();
            adapter.intent.setClassName(adapter.banners.get(position % adapter.getBannerCount()).getPackageName(), adapter.banners.get(position % adapter.getBannerCount()).getActivityName());
            ((MainActivity) adapter.context).startActivity(adapter.intent);
        }
    }
}
