/*
 * Connects the pull-to-refresh frame to the messages screen. A pull is allowed only when the
 * message list cannot scroll further up, and a refresh reloads page 1.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class MyMessagePullRefreshHandler implements PtrHandler{

    final MyMessageActivity activity;

    MyMessagePullRefreshHandler(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
            View header) {
        // The test uses activity.messageList instead of the content view handed in, so the list's
        // scroll position decides whether a pull can start.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.messageList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // page 1, mode 2 = pull-down refresh
        activity.requestMessages(1, 2);
    }
    
}
