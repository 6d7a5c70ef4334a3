package net.mirerex.afanti.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import net.mirerex.afanti.domain.AddsInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.BitmapHelper;

/**
 * 广告展示的适配器
 */
public class AdsPagerAdapter extends PagerAdapter {
    /**
     * Pages loop endlessly over the ads; the intent is kept across clicks and is never reset.
     */
    Activity activity;
    List<AddsInfo> ads;
    Intent intent;

    public AdsPagerAdapter(Activity activity, List<AddsInfo> ads) {
        this.activity = activity;
        this.ads = ads;
    }

    public int getAdsCount() {
        return ads != null ? ads.size() : 0;
    }

    @Override
    public int getCount() {
        // Reports an effectively unlimited page count so paging appears to wrap around; no pages without ads.
        return getAdsCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps each virtual page to an ad; without ads getCount reports no pages, so the divisor
        // is never zero here.
        final int index = position % getAdsCount();
        ImageView iv = new ImageView(AppContextUtils.getAppContext());
        BitmapHelper.getBitmapUtils().display(iv, ads.get(index).getImageUrl());
        iv.setOnClickListener(new AdClickListener(this,index));
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }

}
