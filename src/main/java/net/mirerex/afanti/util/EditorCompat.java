/*
 * Saves editor changes with apply when the runtime's Editor class has it and with commit
 * otherwise. The method is looked up once by reflection when the class loads.
 */
package net.mirerex.afanti.util;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * SharedPreferences.Editor 兼容类，apply 不可用时退回 commit
 */
class EditorCompat {

    /**
     * Null when apply is not found, which sends every call straight to commit.
     */
    private static final Method applyMethod = findApplyMethod();

    private static Method findApplyMethod() {
        try {
            return SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException e) {
            // ignored
        }
        return null;
    }

    public static void applyOrCommit(SharedPreferences.Editor editor) {
        try {
            if (applyMethod != null) {
                applyMethod.invoke(editor);
                return;
            }
        } catch (IllegalArgumentException e) {
            // ignored
        } catch (IllegalAccessException e) {
            // ignored
        } catch (InvocationTargetException e) {
            // ignored
        }
        // Reached when apply is missing or its reflective call throws, so the changes are still
        // written.
        editor.commit();
    }
}
