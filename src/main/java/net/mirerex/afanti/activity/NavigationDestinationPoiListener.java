/*
 * Receives POI search results for the destination-input screen and turns them into a plain list of
 * place names shown in the activity's destinationList. A null or not-found result only shows a
 * toast. Any other error code besides NO_ERROR changes nothing, so the previous list stays on
 * screen.
 */
package net.mirerex.afanti.activity;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.util.AppContextUtils;

// 输入终点: 设置POI搜索结果
class NavigationDestinationPoiListener implements
        OnGetPoiSearchResultListener {

    final NavigationDestinationActivity activity;

    NavigationDestinationPoiListener(NavigationDestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        if ((result == null) || (result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND)) {
            Toast.makeText(AppContextUtils.getAppContext(), "未找到结果",
                    Toast.LENGTH_LONG).show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // 获取poi搜索结果
            List<PoiInfo> poiList = result.getAllPoi();
            // A fresh list replaces the activity's suggestions on every successful search, so
            // names from an earlier search never mix in; the adapter below is bound to this same
            // list object.
            activity.suggestions = new ArrayList<String>();
            for (PoiInfo poiInfo : poiList) {
                activity.suggestions.add(poiInfo.name);
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                    activity, android.R.layout.simple_list_item_1,
                    activity.suggestions);
            activity.destinationList.setAdapter(arrayAdapter);
        }
    }

    // 该方法主要用来获取POI的详细信息,此处不需要
    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        return;
    }
}
