/*
 * Logs the user out from a dialog button. It wipes the stored profile, opens LoginActivity with
 * the activity's class name as the intent_activity extra, then finishes the activity.
 */
package net.mirerex.afanti.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import net.mirerex.afanti.activity.GestureLockBaseActivity;
import net.mirerex.afanti.activity.LoginActivity;

/**
 * 在活动中退出登录的click事件监听
 */
final class ReLoginActivityListener implements DialogInterface.OnClickListener
{
    final Activity activity;

    ReLoginActivityListener(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        DialogUtils.clearUserInfo();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("intent_activity", activity.getClass().getName());
        // The activity must be a GestureLockBaseActivity. Otherwise the finishing cast throws
        // after LoginActivity has already started.
        activity.startActivity(intent);
        ((GestureLockBaseActivity) activity).finish();
    }
}
