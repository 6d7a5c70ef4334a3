/*
 * Click handler that closes the destination-input screen by finishing its activity, returning
 * control to the screen that started it.
 */
package net.mirerex.afanti.activity;

import android.view.View;

// 输入终点:关闭Activity
class NavigationDestinationCloseListener implements View.OnClickListener {

    final NavigationDestinationActivity activity;

    NavigationDestinationCloseListener(NavigationDestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 返回导航搜索页面
        activity.finish();
    }
}
