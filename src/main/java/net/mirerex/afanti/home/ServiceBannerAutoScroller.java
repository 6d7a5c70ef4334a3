/*
 * Drives ServiceFragment's banner pager by reposting itself on owner.handler. startAutoScroll sets
 * bannerRunning and schedules the first tick, each run moves one page and schedules the next, and
 * stopAutoScroll clears the flag and drops pending ticks. Because run checks the shared
 * bannerRunning flag first, a tick that runs after stop does nothing and does not repost.
 */
package net.mirerex.afanti.home;

/**
 * Advances the banner every 2000 ms on the fragment's handler while bannerRunning is true.
 */
class ServiceBannerAutoScroller implements Runnable {
    final ServiceFragment owner;

    ServiceBannerAutoScroller(ServiceFragment f) {
        this.owner = f;
    }

    public void startAutoScroll() {
        // The flag guard keeps repeated start calls from queuing a second chain of ticks.
        if (!owner.bannerRunning) {
            owner.bannerRunning = true;
            owner.handler.postDelayed(this, 2000L);
        }
    }

    public void stopAutoScroll() {
        if (owner.bannerRunning) {
            owner.bannerRunning = false;
            owner.handler.removeCallbacks(this);
        }
    }

    @Override
    public void run() {
        if (owner.bannerRunning) {
            // Removes any other queued copy, so only one is pending after the repost below.
            owner.handler.removeCallbacks(this);
            int curr = owner.bannerPager.getCurrentItem();
            // Moves one page ahead each tick, with no wrap back to 0 in this code.
            owner.bannerPager.setCurrentItem(++curr, true);
            owner.handler.postDelayed(this, 2000L);
        }
    }
}
