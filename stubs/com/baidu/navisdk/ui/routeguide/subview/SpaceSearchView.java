/*
 * Baidu navigation engine: plain stand-in (the engine is not here). Search along the route; with no
 * engine there is nothing to search, so it handles no request.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

public class SpaceSearchView extends BNBaseView {

    public SpaceSearchView(Activity activity, ViewGroup container, RouteGuideCallback callback) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public boolean handleSpaceSearch(String status, String scene) {
        return false;
    }

    public void updateData(Bundle data) {
        this.data = data;
    }
}
