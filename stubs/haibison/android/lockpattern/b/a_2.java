/*
 * Lock pattern library: working replacement (not served). The library's shared preferences, where
 * its settings and the stored patterns live (the app keeps "is_gesture_opened" there too).
 */
package haibison.android.lockpattern.b;

import android.content.Context;
import android.content.SharedPreferences;

public class a_2 {

    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences("haibison_lockpattern_settings", Context.MODE_PRIVATE);
    }
}
