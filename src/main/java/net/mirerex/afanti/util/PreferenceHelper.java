/*
 * Typed read, write and remove helpers over SharedPreferences, all in private mode: the plain
 * methods use the share_data file, and the From and To variants take a file name. Writers pick the
 * Editor call from the value's runtime type, and readers pick the getter from the default value's
 * type, so a key must be read back with a default of the type it was stored as. put and putTo
 * write with commit, while remove and removeFrom go through EditorCompat.
 */
package net.mirerex.afanti.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    /**
     * Gives an empty string when no token has been stored. The cast holds because a String default
     * selects getString.
     */
    public static String getToken() {
        return (String) get(AppContextUtils.getAppContext(), "token", "");
    }

    public static void remove(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "share_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        EditorCompat.applyOrCommit(editor);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "share_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Only String, Integer, Boolean, Float and Long map to native preference types. A Double
        // 1.5, for example, falls to the last branch and is stored as the string "1.5", so it must
        // be read back with a String default.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        // commit writes before returning, unlike the apply-or-commit path that remove uses.
        editor.commit();
    }

    public static void removeFrom(String fileName, Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        EditorCompat.applyOrCommit(editor);
    }

    public static void putTo(String fileName, Context context, String key,
            Object value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Same type dispatch as put, applied to the named file.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.commit();
    }

    /**
     * The default value's type decides the getter: get(ctx, "ver_code", 0) boxes 0 as an Integer
     * and calls getInt. A null default, or one of any other type such as Double, returns null
     * without reading.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "share_data", Context.MODE_PRIVATE);
        // If the stored value has a different type than the default, SharedPreferences throws
        // ClassCastException.
        if (defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        } else {
            return null;
        }
    }

    /**
     * Same dispatch as get, but reads the named preference file.
     */
    public static Object getFrom(String fileName, Context context, String key,
            Object defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        if (defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        } else {
            return null;
        }
    }
}
