/*
 * Keeps activities on a static stack so code without an activity reference, such as the network
 * callbacks in this package, can reach the most recently pushed one. getInstance hands out one
 * shared object, and the stack itself is created on the first push.
 */
package net.mirerex.afanti.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈，存储已加入的Activity
 */
public class ActivityStack {

    private static Stack<Activity> activityStack;
    private static ActivityStack instance;

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    public Activity currentActivity() {
        if (activityStack == null || activityStack.size() == 0) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * Finishes the activity and then drops it from the stack. A null activity does nothing.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            activityStack.remove(activity);
        }
    }
}
