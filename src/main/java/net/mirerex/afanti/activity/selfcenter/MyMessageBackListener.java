/*
 * Leaves the messages screen when the back control is tapped. If the screen was opened with a flag
 * extra equal to "true", it first saves flag_message as "true" in preferences.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

class MyMessageBackListener implements View.OnClickListener{

    final MyMessageActivity activity;

    MyMessageBackListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Because the comparison starts from the literal, a missing extra (null) just skips the
        // write and does not throw.
        if("true".equals(activity.getIntent().getStringExtra("flag"))){
            PreferenceHelper.put(AppContextUtils.getAppContext(), "flag_message", "true");
        }
        activity.finish();
    }
    
}
