/*
 * Listener for SlideView row states, with the three status codes it receives.
 */
package net.mirerex.afanti.view;

import android.view.View;

/**
 * Told when a SlideView row changes state: 0 closed, 1 sliding, 2 open.
 */
public interface OnSlideListener {
    int SLIDE_STATUS_OFF = 0;
    int SLIDE_STATUS_START_SCROLL = 1;
    int SLIDE_STATUS_ON = 2;

    void onSlideStateChanged(View view, int status);
}
