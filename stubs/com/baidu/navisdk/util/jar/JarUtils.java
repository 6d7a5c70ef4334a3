/*
 * Baidu navigation engine: plain stand-in (the engine is not here). The engine reads its layouts and
 * strings from its own resource jar, which is not here: getResources() gives the application's
 * resources, and inflate gives a plain TextView standing for the engine's one-line layouts (the
 * id is kept as its tag).
 */
package com.baidu.navisdk.util.jar;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class JarUtils {

    public static View inflate(Activity activity, int layoutId, ViewGroup root) {
        TextView view = new TextView(activity);
        view.setTag(layoutId);
        if (root != null) {
            root.addView(view);
        }
        return view;
    }

    public static Resources getResources() {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return application.getResources();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
