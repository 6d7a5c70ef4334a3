/*
 * List click handler of NavigationDestinationActivity that returns the chosen suggestion to the
 * calling screen and then closes this one.
 */
package net.mirerex.afanti.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

// 输入终点: 选中一个POI作为终点,返回导航搜索页面
class NavigationItemClickListener implements AdapterView.OnItemClickListener {

    final NavigationDestinationActivity activity;

    NavigationItemClickListener(NavigationDestinationActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the tapped suggestion as extra "des", which the search screen shows as the
     * destination.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        // The list position is used directly as the index into suggestions, so the list must have
        // no header rows.
        data.putExtra("des", activity.suggestions.get(position));
        // The result is set before finish so the caller receives RESULT_OK together with the data.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
