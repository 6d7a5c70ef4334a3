/*
 * Handles geocoding of the chosen destination for the navigation search screen. It closes the
 * loading dialog, stores the resolved location as the end point in the activity's navigation
 * parameters, and tries to launch navigation in the Baidu Map app. If the app cannot navigate, a
 * prompt offers to install it (OpenBaiduMapAppListener) or to fall back to web navigation
 * (OpenWebBaiduMapNaviListener). Both buttons receive this listener and reach the activity through
 * it. Reverse geocoding results are ignored.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.widget.Toast;

import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import net.mirerex.afanti.util.DialogUtils;

class NavigationSearchGeoCodeListener implements OnGetGeoCoderResultListener {

    final NavigationSearchActivity activity;

    NavigationSearchGeoCodeListener(NavigationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // The dialog is dismissed before any branch, so it closes on failure as well as on
        // success.
        DialogUtils.dismissLoadingDialog(); //关闭等待对话框

        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(activity, "抱歉，未能找到结果",
                    Toast.LENGTH_LONG).show();
            return;
        }
        // 得到搜索结果
        activity.endPoint = result.getLocation();
        activity.naviParams.endPoint(activity.endPoint);
        try {
            // 打开百度地图导航界面
            BaiduMapNavigation.openBaiduMapNavi(activity.naviParams, activity);
        } catch (BaiduMapAppNotSupportNaviException e) {
            // 未安装百度地图app
            e.printStackTrace();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("您尚未安装百度地图app或app版本过低。"
                    + "点击确认安装"
                    + ",点击取消打开网页版地图");
            builder.setTitle("提示");
            builder.setPositiveButton("确认",
                    new OpenBaiduMapAppListener(this));
            builder.setNegativeButton("取消",
                    new OpenWebBaiduMapNaviListener(this));
            builder.create().show();
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
    }
}
