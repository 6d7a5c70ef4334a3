/*
 * Content observer that turns on the self-center new-message dot whenever the watched notification
 * URI changes. SelfCenterFragment registers it and unregisters it in onDestroyView.
 */
package net.mirerex.afanti.home;

import android.database.ContentObserver;
import android.os.Handler;
import android.view.View;

class NotificationObserver extends ContentObserver {
    final SelfCenterFragment owner;
    NotificationObserver(SelfCenterFragment f,Handler handler) {
        super(handler);
        this.owner=f;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // 接受到消息后
        owner.newMessageHint.setVisibility(View.VISIBLE);

    }
}
