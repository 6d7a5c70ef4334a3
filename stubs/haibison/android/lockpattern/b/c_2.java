/*
 * Lock pattern library: working replacement (not served). Security settings: whether a created
 * pattern is saved, the key (field a) the screen saves and compares it under, and the stored
 * pattern per key.
 */
package haibison.android.lockpattern.b;

import android.content.Context;

public class c_2 {

    private static final String AUTO_SAVE = "auto_save_pattern";
    private static final String PATTERN_PREFIX = "pattern_";

    /** The key the pattern screen saves and compares under (the app puts the account's mobile). */
    public static String a = "";

    /** Sets whether the create screen saves the new pattern. */
    public static void a(Context context, boolean autoSave) {
        a_2.a(context).edit().putBoolean(AUTO_SAVE, autoSave).commit();
    }

    public static boolean isAutoSave(Context context) {
        return a_2.a(context).getBoolean(AUTO_SAVE, false);
    }

    /** The pattern stored under key, or null when there is none. */
    public static char[] a(Context context, String key) {
        String pattern = a_2.a(context).getString(PATTERN_PREFIX + key, null);
        return pattern == null ? null : pattern.toCharArray();
    }

    /** Removes the pattern stored under key. */
    public static void b(Context context, String key) {
        a_2.a(context).edit().remove(PATTERN_PREFIX + key).commit();
    }

    public static void save(Context context, String key, char[] pattern) {
        a_2.a(context).edit().putString(PATTERN_PREFIX + key, new String(pattern)).commit();
    }
}
