/*
 * Helpers for filling the car-service forms as a user would, shared by the car tests through
 * static import. pickDate and pickDropdownRow act on whichever dialog or popup is latest, so each
 * call must come right after the tap that opens it. remindText reads the reminder dialog, and the
 * tests poll it with waitUntil.
 */
package net.mirerex.afanti.car;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import net.mirerex.afanti.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Filling the car-service forms the way a user does: date dialogs, drop-down rows, result dialogs. */
final class CarForms {

    /**
     * No instances: the class only holds static helpers.
     */
    private CarForms() {
    }

    /** Today moved by the given years, months and days (negative: in the past). */
    static Calendar day(int years, int months, int days) {
        Calendar c = Calendar.getInstance();
        // Years, then months, then days are added in that order, and order matters at month ends.
        // For example, Feb 29 moved by -1 year becomes Feb 28 before the month and day changes
        // apply.
        c.add(Calendar.YEAR, years);
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    static String text(Calendar c) {
        // Calendar.MONTH is zero-based, but the MM pattern prints the month from 1, so January
        // prints as 01.
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Taps the date field, picks the day in the app's date dialog and confirms. */
    static void pickDate(View field, Calendar c) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate also takes a zero-based month, so Calendar.MONTH passes through unchanged.
        dialog.getDatePicker().updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the confirm click, so the field shows the
        // date before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps row pos of the drop-down the screen has just opened. */
    static void pickDropdownRow(int pos) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.lv_list);
        // Clicking a freshly built row runs the row's own click listener, not the ListView's
        // item-click listener. The app's drop-down must therefore handle clicks on each row.
        list.getAdapter().getView(pos, null, list).performClick();
    }

    /** The text of the reminder dialog, or null while none is shown. */
    static String remindText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Gives null when there is no dialog, when the latest one is not showing, or when it has
        // no remind_content view. So waiting for non-null means a reminder is actually on screen.
        View content = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.remind_content);
        return content == null ? null : ((TextView) content).getText().toString();
    }
}
