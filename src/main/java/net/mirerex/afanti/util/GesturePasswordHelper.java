/*
 * Builds the intents that open LockPatternActivity, either to create a pattern or to compare
 * against the saved one. The compare intent also carries a forgot-pattern route to
 * ForgetGesturePasswordActivity. The class also reads the saved pattern back. Both builders assign
 * c_2.a the stored mobile preference before building, and store the intent in a static field that
 * getPatternIntent returns, so that getter reflects whichever builder ran last.
 */
package net.mirerex.afanti.util;

import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import haibison.android.lockpattern.LockPatternActivity;
import haibison.android.lockpattern.b.b_2;
import haibison.android.lockpattern.b.c_2;

import net.mirerex.afanti.activity.selfcenter.ForgetGesturePasswordActivity;

/**
 * 手势密码
 */
public class GesturePasswordHelper {
    private static Intent patternIntent;
    private static PendingIntent pendingForgotIntent;

    public static Intent createSetPatternIntent() {
        c_2.a(AppContextUtils.getAppContext(), true);
        c_2.a = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "mobile", "");
        patternIntent = new Intent(LockPatternActivity.ACTION_CREATE_PATTERN, null, AppContextUtils.getAppContext(),
                LockPatternActivity.class);

        return patternIntent;
    }

    public static Intent createForgotPatternIntent() {
        b_2.c(AppContextUtils.getAppContext(), Integer.MAX_VALUE);
        c_2.a(AppContextUtils.getAppContext(), true);
        c_2.a = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "mobile", "");
        // FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent for request code 300,
        // refreshing its extras rather than creating another.
        pendingForgotIntent = PendingIntent.getActivity(AppContextUtils.getAppContext(), 300,
                new Intent(AppContextUtils.getAppContext(), ForgetGesturePasswordActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT);

        patternIntent = new Intent(LockPatternActivity.ACTION_COMPARE_PATTERN, null, AppContextUtils.getAppContext(),
                LockPatternActivity.class);

        patternIntent.putExtra(LockPatternActivity.EXTRA_PENDING_INTENT_FORGOT_PATTERN, pendingForgotIntent);

        return patternIntent;
    }

    public static String getSavedPattern() {
        char[] Savepattern = c_2.a(AppContextUtils.getAppContext(),
                (String) PreferenceHelper.get(
                        AppContextUtils.getAppContext(), "mobile", ""));
        // A null result from c_2.a becomes the empty string, which hasSavedPattern treats as
        // having no pattern.
        if (Savepattern == null) {
            return "";
        } else {
            return String.valueOf(Savepattern);
        }
    }

    public static boolean hasSavedPattern() {
        if (TextUtils.isEmpty(getSavedPattern())) {
            return false;
        }
        return true;
    }

    public static Intent getPatternIntent() {
        return patternIntent;
    }

}
