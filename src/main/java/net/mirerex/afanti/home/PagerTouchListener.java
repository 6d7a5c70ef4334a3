/*
 * Pauses the banner auto-scroll while a finger is on the pager and resumes it on release or
 * cancel.
 */
package net.mirerex.afanti.home;

import android.view.MotionEvent;
import android.view.View;

class PagerTouchListener implements View.OnTouchListener {

	PagerTouchListener(HomeFragment home) {
		this.home = home;
	}

	final HomeFragment home;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			home.adTimer.stop();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			home.adTimer.start();
			break;
		}
		// Returning false leaves the event to the pager, so swiping still works.
		return false;
	}
}
