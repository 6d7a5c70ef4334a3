/*
 * Baidu navigation engine: plain stand-in (the engine is not here). Simple guidance data: remaining
 * and start distance, and what the route result gives (scene, type, preference, car x/y).
 */
package com.baidu.navisdk.ui.routeguide.model;

import android.os.Bundle;

public class RGSimpleGuideModel {

    public static Bundle sSimpleGuideBundle = new Bundle();
    private static final RGSimpleGuideModel INSTANCE = new RGSimpleGuideModel();

    public static RGSimpleGuideModel getInstance() {
        return INSTANCE;
    }

    public Bundle getData(int updateType, int remainDist, int startDist) {
        Bundle bundle = new Bundle();
        bundle.putInt("updatetype", updateType);
        bundle.putInt("remain_dist", remainDist);
        bundle.putInt("start_dist", startDist);
        return bundle;
    }

    public Bundle getDataFromRouteResult(int scene, int type, String preference, int carX, int carY) {
        Bundle bundle = new Bundle();
        bundle.putInt("scene", scene);
        bundle.putInt("type", type);
        bundle.putString("preference", preference);
        bundle.putInt("car_x", carX);
        bundle.putInt("car_y", carY);
        return bundle;
    }
}
