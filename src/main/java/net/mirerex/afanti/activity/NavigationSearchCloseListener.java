/*
 * Click handler that closes the navigation search screen by calling finish on the activity it was
 * built with.
 */
package net.mirerex.afanti.activity;

import android.view.View;

// 导航搜索:关闭Activity
class NavigationSearchCloseListener implements View.OnClickListener {

    final NavigationSearchActivity activity;

    NavigationSearchCloseListener(NavigationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
