/*
 * Back button listener that closes the feedback activity by calling finish on it.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

class FeedBackBackListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackBackListener(FeedBackActivity feedbackactivity) {
        this.activity = feedbackactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
