package net.mirerex.afanti.util;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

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
            if (System.currentTimeMillis() >= this.dialog.getDatePicker().getCalendarView().getDate())
                targetView.setText(DateUtils.dateFormat.format(this.dialog.getDatePicker().getCalendarView().getDate()));
            else targetView.setText(DateUtils.dateFormat.format(new Date()));
        }
    }
}
