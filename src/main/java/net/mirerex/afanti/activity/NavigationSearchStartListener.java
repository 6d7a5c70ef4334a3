/*
 * Click handler that hands the start of navigation to the search activity's startNavi method and
 * keeps no state of its own.
 */
package net.mirerex.afanti.activity;

import android.view.View;

// 导航搜索: 开始导航
class NavigationSearchStartListener implements View.OnClickListener {

    final NavigationSearchActivity activity;

    NavigationSearchStartListener(NavigationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startNavi();
    }
}
