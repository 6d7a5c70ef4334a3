/*
 * Dialog button handler on the nearby-gas-station screen that asks the Baidu map SDK to open the
 * download of the latest Baidu Map app, using the activity as context.
 */
package net.mirerex.afanti.activity;

import android.content.DialogInterface;

import com.baidu.mapapi.utils.OpenClientUtil;

// 未安装百地图APP点击确定下载百度地图
class NearbyGasStationMapAppDownloadListener implements DialogInterface.OnClickListener {

    final NearbyGasStationActivity activity;

    NearbyGasStationMapAppDownloadListener(NearbyGasStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OpenClientUtil.getLatestBaiduMapApp(activity);
    }
}
