/*
 * Dialog button handler that sets the dialog's hidden mShowing flag back to true, the counterpart
 * of the false value the date-time confirm listener writes to hold a dialog open.
 */
package net.mirerex.afanti.activity;

import android.content.DialogInterface;

import java.lang.reflect.Field;

/**
 * 恢复mShowing，使对话框可以关闭
 *
 */
class DialogKeepOpenListener implements DialogInterface.OnClickListener {
    final MaintainAppointmentActivity activity;

    DialogKeepOpenListener(MaintainAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // Any reflection failure is only printed.
            Field field = dialogInterface.getClass().getSuperclass().getDeclaredField(
                    "mShowing");
            field.setAccessible(true);
            field.set(dialogInterface, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
