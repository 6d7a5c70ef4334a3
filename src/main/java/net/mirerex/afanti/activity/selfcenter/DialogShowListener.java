/*
 * Dialog button listener that uses reflection to set the private mShowing field, declared on the
 * dialog's direct superclass, to true when a button is clicked.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.content.DialogInterface;

import java.lang.reflect.Field;

/**
 * 点击后允许关闭对话框
 */
class DialogShowListener implements DialogInterface.OnClickListener {
    final EditSelfInfoActivity activity;

    DialogShowListener(EditSelfInfoActivity editSelfInfoActivity) {
        this.activity = editSelfInfoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // getDeclaredField looks only at the direct superclass. If the dialog's class sits
            // deeper in the hierarchy, NoSuchFieldException is thrown, and the catch below only
            // prints it.
            Field f = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            f.setAccessible(true);
            // 设置点击确定按钮后，可以关闭对话框
            f.set(dialog, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
