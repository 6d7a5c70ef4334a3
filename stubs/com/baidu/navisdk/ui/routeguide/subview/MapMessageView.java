/*
 * Baidu navigation engine: plain stand-in (the engine is not here). The message line over the map.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;

import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

public class MapMessageView extends BNBaseView {

    String message;
    int progressX;
    int progressY;

    public MapMessageView(Activity activity, MapGLSurfaceView mapView, RouteGuideCallback callback) {
    }

    public void updateProgress(int x, int y) {
        progressX = x;
        progressY = y;
    }

    public void updateMessage(String message) {
        this.message = message;
    }
}
