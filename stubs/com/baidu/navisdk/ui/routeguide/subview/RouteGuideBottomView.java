/*
 * Baidu navigation engine: plain stand-in (the engine is not here). The bottom bar; its buttons are
 * passed to the GuideViewListener (performQuit, performRouteDetail, performRoutePlan).
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

public class RouteGuideBottomView extends BNBaseView {

    public interface GuideViewListener {
        void onQuitClick();

        void onRouteDetailClick();

        void onRoutePlanClick();
    }

    private GuideViewListener listener;

    public RouteGuideBottomView(Context context, ViewGroup container, RouteGuideCallback callback) {
    }

    public void setGuideViewListener(GuideViewListener listener) {
        this.listener = listener;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void updateData(Bundle data) {
        this.data = data;
    }

    public void performQuit() {
        if (listener != null) {
            listener.onQuitClick();
        }
    }

    public void performRouteDetail() {
        if (listener != null) {
            listener.onRouteDetailClick();
        }
    }

    public void performRoutePlan() {
        if (listener != null) {
            listener.onRoutePlanClick();
        }
    }
}
