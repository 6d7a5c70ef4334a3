/*
 * Baidu navigation engine: plain stand-in (the engine is not here). The simple (turn) guide panel.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.view.ViewGroup;

public class SimpleGuideView extends BNBaseView {

    boolean paused;
    int state;

    public SimpleGuideView(Activity activity, ViewGroup container, RouteGuideCallback callback) {
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void update() {
    }

    public void updateState(int state) {
        this.state = state;
    }
}
