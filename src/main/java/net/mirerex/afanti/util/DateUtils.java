/*
 * Date helpers built around one shared yyyy-MM-dd formatter. They read the year and month out of
 * such strings, give month lengths and today's date, and open a picker that writes its choice
 * through DatePickOkListener.
 */
package net.mirerex.afanti.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils
{
    /**
     * showDatePicker uses this as the picker's first date. It is set once when the class loads and
     * is not advanced here.
     */
    private static final Calendar calendar = Calendar.getInstance();

    public static int getMaxDayOfMonth(int year, int month)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Takes a 1-based month and converts it to Calendar's 0-based one, so April gives 30 and a
        // leap-year February gives 29.
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getYearFromDate(String date)
    {
        // Expects a string shaped like yyyy-MM-dd. A non-numeric part throws
        // NumberFormatException.
        String[] s = date.split("-");
        return Integer.parseInt(s[0]);
    }

    public static int getMonthFromDate(String date)
    {
        String[] s = date.split("-");
        return Integer.parseInt(s[1]);
    }

    /**
     * All callers share this formatter, including DatePickOkListener. SimpleDateFormat keeps
     * internal state, so use it from one thread only.
     */
    static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd"); //设置日期显示格式

    public static String getTodayDate()
    {
        return dateFormat.format(new Date());
    }

    public static String getTodayDateString()
    {
        return dateFormat.format(new Date());
    }

    public static void showDatePicker(Context context, final TextView targetView)
    {
        // 弹出日期选择的popup
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        final DatePickerDialog dateDialog = new DatePickerDialog(context, null, year, month, day);
        dateDialog.setCanceledOnTouchOutside(false);
        dateDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DatePickOkListener(dateDialog, targetView));
        dateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new NoOpDialogClickListener());
        dateDialog.show();
    }
}
