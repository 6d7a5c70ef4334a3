/*
 * Handles the OK button of a date picker dialog by writing the picked day into a text view as
 * yyyy-MM-dd, never later than today.
 */
package net.mirerex.afanti.util;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

final class DatePickOkListener implements DialogInterface.OnClickListener
{
    final DatePickerDialog dialog;

    final TextView targetView;

    DatePickOkListener(DatePickerDialog dialog, TextView targetView)
    {
        this.dialog = dialog;
        this.targetView = targetView;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        if (DialogInterface.BUTTON_POSITIVE == i)
        {
            Calendar calendar = Calendar.getInstance();
            // clear zeroes the time fields, so the picked day is compared at local midnight.
            // Picking today passes the check, while picking tomorrow writes today's date instead.
            calendar.clear();
            calendar.set(this.dialog.getDatePicker().getYear(), this.dialog.getDatePicker().getMonth(), this.dialog.getDatePicker().getDayOfMonth());
            long date = calendar.getTimeInMillis();
            if (System.currentTimeMillis() >= date)
                targetView.setText(DateUtils.dateFormat.format(date));
            else targetView.setText(DateUtils.dateFormat.format(new Date()));
        }
    }
}
