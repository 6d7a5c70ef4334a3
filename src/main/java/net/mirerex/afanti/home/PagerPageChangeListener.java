/*
 * Keeps the home ad indicator dots in step with the ad pager by clearing all of HomeFragment's
 * dots on each page selection and lighting the one for the selected ad.
 */
package net.mirerex.afanti.home;

import android.support.v4.view.ViewPager;

/**
 * 首页广告翻页时更新指示点
 */
class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

	final HomeFragment home;

	PagerPageChangeListener(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onPageSelected(int position) {
		// The pager counts pages without end, so the dot is the page modulo the ad count.
		int count = home.adsAdapter == null ? 0 : home.adsAdapter.getAdsCount();
		// With no adapter or no ads, count is 0, and this check also prevents a modulo by zero
		// below.
		if (count > 0) {
			home.resetDots();
			home.highlightDot(position % count);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
