/*
 * Baidu map SDK navigation: plain stand-in (the map app). The map app is not installed here, so
 * openBaiduMapNavi always throws BaiduMapAppNotSupportNaviException; openWebBaiduMapNavi hands the
 * route to whatever shows geo: links (a geo: VIEW intent to the end point, carrying both points
 * and names as extras).
 */
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapNavigation {

    public static final String EXTRA_START = "navi_start";
    public static final String EXTRA_END = "navi_end";
    public static final String EXTRA_START_NAME = "navi_start_name";
    public static final String EXTRA_END_NAME = "navi_end_name";

    /**
     * Always throws for non-null arguments, unlike the SDK, which opens the installed map app and
     * throws only when that app is missing or too old.
     */
    public static void openBaiduMapNavi(NaviParaOption option, Context context)
            throws BaiduMapAppNotSupportNaviException {
        if (option == null || context == null) {
            throw new IllegalArgumentException("para or context can not be null.");
        }
        throw new BaiduMapAppNotSupportNaviException("BaiduMap app is not installed.");
    }

    /**
     * The SDK opens its web navigation page instead; this sends a geo: intent.
     */
    public static void openWebBaiduMapNavi(NaviParaOption option, Context context) {
        if (option == null || context == null) {
            throw new IllegalArgumentException("para or context can not be null.");
        }
        String end = option.endPoint == null ? "0,0" : option.endPoint.latitude + "," + option.endPoint.longitude;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + end + "?q="
                + Uri.encode(option.endName == null ? "" : option.endName)));
        if (option.startPoint != null) {
            intent.putExtra(EXTRA_START, new double[] {option.startPoint.latitude, option.startPoint.longitude});
        }
        if (option.endPoint != null) {
            intent.putExtra(EXTRA_END, new double[] {option.endPoint.latitude, option.endPoint.longitude});
        }
        intent.putExtra(EXTRA_START_NAME, option.startName);
        intent.putExtra(EXTRA_END_NAME, option.endName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
