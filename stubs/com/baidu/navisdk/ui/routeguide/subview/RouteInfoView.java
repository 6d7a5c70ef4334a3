/*
 * Baidu navigation engine: plain stand-in (the engine is not here). The route information panel.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.ViewGroup;

public class RouteInfoView extends BNBaseView {

    int routeTime;
    boolean netRefresh;
    boolean roadCondition;
    boolean trafficVisible;
    boolean pathVisible;

    public RouteInfoView(Context context, ViewGroup container, RouteGuideCallback callback) {
    }

    public void updateRouteInfo(int routeTime) {
        this.routeTime = routeTime;
    }

    public void setNetRefresh(boolean netRefresh) {
        this.netRefresh = netRefresh;
    }

    public void setRoadCondition(boolean roadCondition) {
        this.roadCondition = roadCondition;
    }

    public void setTrafficVisible(boolean trafficVisible) {
        this.trafficVisible = trafficVisible;
    }

    public void setPathVisible(boolean pathVisible) {
        this.pathVisible = pathVisible;
    }

    public void showInfo() {
        visible = true;
    }
}
