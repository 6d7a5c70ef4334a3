/*
 * Logs the user out from a dialog button. It wipes the stored profile, opens LoginActivity with
 * the context's class name as the intent_activity extra, then finishes the context.
 */
package net.mirerex.afanti.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import net.mirerex.afanti.activity.GestureLockBaseActivity;
import net.mirerex.afanti.activity.LoginActivity;

/**
 * 重新登录对话框点击事件监听器
 */
final class ReLoginContextListener implements DialogInterface.OnClickListener
{
    final Context context;

    ReLoginContextListener(Context context)
    {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        DialogUtils.clearUserInfo();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("intent_activity", context.getClass().getName());
        // context must be a GestureLockBaseActivity. Otherwise the finishing cast throws after
        // LoginActivity has already started.
        context.startActivity(intent);
        ((GestureLockBaseActivity) context).finish();
    }
}
