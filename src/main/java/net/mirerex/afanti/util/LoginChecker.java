/*
 * Treats the user as logged in exactly when the stored "token" preference is non-empty; a missing
 * key defaults to "".
 */
package net.mirerex.afanti.util;

import android.text.TextUtils;

public class LoginChecker {
    public static boolean isLoggedIn() {
        String openId = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "");
        return !TextUtils.isEmpty(openId);
    }
}
