/*
 * Feeds a ViewPager an endless strip of banner images. The pager sees Integer.MAX_VALUE pages, and
 * each page position wraps around the banner list. Each page gets its own BannerClickListener. The
 * context, banner list and last-built intent are package-visible so that listener can read and
 * write them.
 */
package net.mirerex.afanti.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import net.mirerex.afanti.domain.BannerInfo;
import net.mirerex.afanti.util.AppContextUtils;

public class BannerPagerAdapter extends PagerAdapter {

    Context context;
    List<BannerInfo> banners;
    Intent intent;

    public BannerPagerAdapter(Context context, List<BannerInfo> banners) {
        this.context = context;
        this.banners = banners;
    }

    public int getBannerCount() {
        return (banners != null) ? banners.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the ImageView that instantiateItem returned for this page.
        container.removeView((ImageView) object);
    }

    @Override
    public int getCount() {
        // Reports a near-unbounded page count so swiping keeps producing pages, while the real
        // content repeats every getBannerCount() pages.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Wraps the virtual position onto the list; position 5 with 2 banners shows banner 1.
        int realIndex = position % getBannerCount();
        ImageView view = new ImageView(AppContextUtils.getAppContext());
        view.setImageResource(banners.get(realIndex).getImageResourceId());
        // The listener keeps the raw position and reduces it again on click.
        view.setOnClickListener(new BannerClickListener(this, position));
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
