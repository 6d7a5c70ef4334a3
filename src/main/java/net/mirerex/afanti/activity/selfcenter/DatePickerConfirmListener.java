/*
 * Applies the month picked in the date dialog to monthInput, then reloads the sign records.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import java.util.Date;

class DatePickerConfirmListener implements DialogInterface.OnClickListener {

    final CheckInRecordActivity activity;
    final DatePickerDialog dialog;

    DatePickerConfirmListener(CheckInRecordActivity act, DatePickerDialog d) {
        activity = act;
        dialog = d;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (DialogInterface.BUTTON_POSITIVE == i) {
            // A date later than now is replaced by today. For example, picking next month still
            // shows the current month.
            if (System.currentTimeMillis() >= dialog.getDatePicker().getCalendarView().getDate()) {
                activity.monthInput.setText(activity.monthFormat.format(Long.valueOf(dialog.getDatePicker().getCalendarView().getDate())));
            } else {
                activity.monthInput.setText(activity.monthFormat.format(new Date()));
            }
        }
        // This runs for every button, not only the positive one, so cancelling still reloads the
        // current month.
        activity.requestSignRecords();
    }
}
