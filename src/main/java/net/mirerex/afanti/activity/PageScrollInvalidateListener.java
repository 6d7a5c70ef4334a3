/*
 * While the pager scrolls, requests a redraw of the top layout on every scroll step; the null
 * check lets scrolling happen before that layout exists. Selection and state changes are ignored.
 */
package net.mirerex.afanti.activity;

import android.support.v4.view.ViewPager;

class PageScrollInvalidateListener implements ViewPager.OnPageChangeListener {
    final BuyGasolineActivity activity;

    PageScrollInvalidateListener(BuyGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (activity.topLayout != null)
            activity.topLayout.invalidate();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
