/*
 * Dialog button handler that opens Baidu web map navigation with the navigation options captured
 * when the listener was built, using the nearby-gas-station activity as context.
 */
package net.mirerex.afanti.activity;

import android.content.DialogInterface;

import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;

// 对话框点击后,使用网页版地图导航
class NearbyGasStationNaviListener implements DialogInterface.OnClickListener {

    final NearbyGasStationActivity activity;
    final NaviParaOption option;

    NearbyGasStationNaviListener(NearbyGasStationActivity activity, NaviParaOption option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BaiduMapNavigation.openWebBaiduMapNavi(option, activity);
    }
}
