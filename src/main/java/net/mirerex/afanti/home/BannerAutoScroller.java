/*
 * Moves the home banner pager forward one page every 5 seconds by reposting itself on the
 * fragment's handler. The fragment's slogansLoaded flag serves as the running flag, so repeated
 * start or stop calls do nothing.
 */
package net.mirerex.afanti.home;

class BannerAutoScroller implements Runnable {
    final HomeFragment fragment;

    BannerAutoScroller(HomeFragment fragment) {
        this.fragment = fragment;
    }

    // 开始轮播图滚动
    public void start() {
        if (!fragment.slogansLoaded) {
            fragment.slogansLoaded = true;
            fragment.handler.postDelayed(this, 5000);
        }
    }

    // 结束轮播图滚动
    public void stop() {
        if (fragment.slogansLoaded) {
            fragment.slogansLoaded = false;
            fragment.handler.removeCallbacks(this);
        }
    }

    // 轮播图滚动
    @Override
    public void run() {
        // Checking the flag lets a run that was already queued when stop was called end the loop.
        if (fragment.slogansLoaded) {
            // 过5s执行一次
            fragment.handler.removeCallbacks(this);
            // Always moves one page ahead with animation; for example, item 3 goes to 4.
            int newCurrent = fragment.adsPager.getCurrentItem() + 1;
            fragment.adsPager.setCurrentItem(newCurrent, true);
            fragment.handler.postDelayed(this, 5000);
        }
    }
}
