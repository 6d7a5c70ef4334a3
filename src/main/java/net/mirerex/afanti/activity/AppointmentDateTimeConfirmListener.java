/*
 * Confirms the appointment date and time picked in a dialog, stores them on the appointment screen
 * and writes them into the given text view. The date comes from the date picker's calendar view,
 * and the time is built from zero-padded hours and minutes. The combined value is compared with
 * the current time. A choice judged to be in the past keeps the dialog open through reflection;
 * any other choice lets it close.
 */
package net.mirerex.afanti.activity;

import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ToastUtils;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.util.Date;

/**
 * 时间选择对话框确认按钮处理
 *
 */
class AppointmentDateTimeConfirmListener implements DialogInterface.OnClickListener {
    final MaintainAppointmentActivity activity;
    final DatePicker datePicker;
    final TimePicker timePicker;
    final TextView textView;

    AppointmentDateTimeConfirmListener(MaintainAppointmentActivity activity, DatePicker datePicker, TimePicker timePicker, TextView textView) {
        this.activity = activity;
        this.datePicker = datePicker;
        this.timePicker = timePicker;
        this.textView = textView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.selectedDate = MaintainAppointmentActivity.dateFormat.format(datePicker.getCalendarView().getDate());

        // Each part below 10 gets a leading zero, so hour 7 and minute 5 become "07:05", while
        // hour 14 stays "14".
        activity.selectedTime = (timePicker.getCurrentHour() <= 9 ? "0" + timePicker.getCurrentHour()
                : timePicker.getCurrentHour()) + ":" + (timePicker.getCurrentMinute() <= 9 ? "0"
                + timePicker.getCurrentMinute() : timePicker.getCurrentMinute());
        //选择的时间不能是过去的
        String selectedDateTime = activity.selectedDate + " " + activity.selectedTime;
        String systemDateTime = MaintainAppointmentActivity.dateFormat.format(System.currentTimeMillis());
        try {
            Date systemDate = MaintainAppointmentActivity.dateFormat.parse(systemDateTime);
            Date selectedDate = MaintainAppointmentActivity.dateFormat.parse(selectedDateTime);
            long diff = selectedDate.getTime() - systemDate.getTime();
            // Dividing by the milliseconds in a day truncates toward zero. A choice one hour
            // earlier (diff -3,600,000) gives 0 and passes, while one 25 hours earlier (diff
            // -90,000,000) gives -1 and is rejected.
            if (diff / (1000 * 60 * 60 * 24) < 0) {
                ToastUtils.showToast(AppContextUtils.getAppContext(), "预约时间不能是过去时间");
                try {
                    // getDeclaredField sees only fields declared on the class it is called on, so
                    // the lookup targets the dialog's superclass. Any reflection failure is only
                    // printed.
                    Field field = dialog.getClass().getSuperclass().getDeclaredField(
                            "mShowing");
                    field.setAccessible(true);
                    // 将mShowing变量设为false，使对话框不被关闭
                    field.set(dialog, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                //选中后关闭dialog
                try {
                    Field field = dialog.getClass().getSuperclass().getDeclaredField(
                            "mShowing");
                    field.setAccessible(true);
                    // This matters after an earlier rejected choice has left mShowing false;
                    // without it the dialog would stay open here too.
                    field.set(dialog, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                textView.setText(activity.selectedDate + " " + activity.selectedTime);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }
}
