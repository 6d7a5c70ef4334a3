/*
 * Click handler that opens the destination-input screen for a result, passing the city last stored
 * on the search activity by its location listener as the city extra.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.view.View;

// 导航搜索:启动地图POI搜索
class NavigationSearchDestinationListener implements View.OnClickListener {

    final NavigationSearchActivity activity;

    NavigationSearchDestinationListener(NavigationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, NavigationDestinationActivity.class);
        intent.putExtra("city", activity.city);
        activity.startActivityForResult(intent, 0);
    }
}
