/*
 * Negative button of the same install prompt: opens Baidu web map navigation with the navigation
 * search activity's naviParams, which already hold the geocoded end point when the prompt appears.
 */
package net.mirerex.afanti.activity;

import android.content.DialogInterface;

import com.baidu.mapapi.navi.BaiduMapNavigation;

// 弹出安装百度地图的对话框:启动网页版百度地图
class OpenWebBaiduMapNaviListener implements DialogInterface.OnClickListener {

    final NavigationSearchGeoCodeListener parent;

    OpenWebBaiduMapNaviListener(NavigationSearchGeoCodeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 打开浏览器，使用百度地图网页版
        BaiduMapNavigation.openWebBaiduMapNavi(parent.activity.naviParams,
                parent.activity);
    }
}
