/*
 * Positive button of the navigation geocode listener's install prompt: asks the Baidu map SDK to
 * open the latest Baidu Map app download, using the activity reached through that listener.
 */
package net.mirerex.afanti.activity;

import android.content.DialogInterface;

import com.baidu.mapapi.utils.OpenClientUtil;

// 弹出安装百度地图的对话框:安装百度地图APP
class OpenBaiduMapAppListener implements DialogInterface.OnClickListener {

    final NavigationSearchGeoCodeListener parent;

    OpenBaiduMapAppListener(NavigationSearchGeoCodeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 获取官网最新的百度地图APP客户端下载地址
        OpenClientUtil.getLatestBaiduMapApp(parent.activity);
    }
}
