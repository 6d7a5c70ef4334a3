/*
 * Handles a tap on one ad page. It reads the ad at its fixed index from the adapter's list and
 * chooses the screen to open from the ad's login flag, page type and target page. It then starts
 * that screen through the adapter's activity. The chosen Intent is written to the adapter's intent
 * field rather than a local, so all listeners of one adapter share that field.
 */
package net.mirerex.afanti.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import net.mirerex.afanti.activity.AdsActivity;
import net.mirerex.afanti.activity.DiscountRefuelingCardActivity;
import net.mirerex.afanti.activity.LoginActivity;
import net.mirerex.afanti.domain.AddsInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.LoginChecker;

class AdClickListener implements View.OnClickListener {
    /**
     * Index into adapter.ads, already reduced from the pager's virtual position.
     */
    final int position;
    final AdsPagerAdapter adapter;

    AdClickListener(AdsPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AddsInfo info = adapter.ads.get(position);
        // 1.判断是否要登陆(是 or 否)
        if (info.isNeedLogin()) {
            // A logged-out user is sent to login with an empty "intent_activity" extra, and the
            // ad's own target is not opened on this tap.
            if (!LoginChecker.isLoggedIn()) {
                adapter.intent = new Intent(AppContextUtils.getAppContext(), LoginActivity.class);
                adapter.intent.putExtra("intent_activity", "");
            } else {
                // 2.判断跳转的页面
                if ("1".equals(info.getPageType())) {
                    if (!TextUtils.isEmpty(info.getUrl())) {
                        adapter.intent = new Intent(AppContextUtils.getAppContext(), AdsActivity.class);
                        adapter.intent.putExtra("adds_info", info.getTitle());
                        adapter.intent.putExtra("URL", info.getUrl());
                    }
                } else {
                    // 是否跳到打折加油卡页面
                    if ("2".equals(info.getWhichPage())) {
                        adapter.intent = new Intent(AppContextUtils.getAppContext(), DiscountRefuelingCardActivity.class);
                    }
                }
            }
        } else {
            // 不需要登陆时，直接判断跳转的页面
            if ("1".equals(info.getPageType())) {
                if (!TextUtils.isEmpty(info.getUrl())) {
                    adapter.intent = new Intent(AppContextUtils.getAppContext(), AdsActivity.class);
                    adapter.intent.putExtra("adds_info", info.getTitle());
                    adapter.intent.putExtra("URL", info.getUrl());
                }
            } else {
                // 是否跳到打折加油卡页面
                if ("2".equals(info.getWhichPage())) {
                    adapter.intent = new Intent(AppContextUtils.getAppContext(), DiscountRefuelingCardActivity.class);
                }
            }
        }
        // A screen is started only when some intent is held on the adapter.
        if (adapter.intent != null) {
            adapter.activity.startActivity(adapter.intent);
        }
    }
}
