/*
 * Checks the inspection reminder. Submit first requires a car type, then a purchase date. With
 * both set, it computes a date that is shown in the reminder dialog and sent to the server's
 * reminders for the mobile. Because remember is checked, the car type is also stored under that
 * mobile. It uses the CarForms helpers to fill the drop-down and the date dialog.
 */
package net.mirerex.afanti.car;

import static net.mirerex.afanti.AppTestSupport.*;
import static net.mirerex.afanti.car.CarForms.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import apiserver.CarActions;

import java.util.Calendar;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.CarCheckRemindActivity;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 32: car type and purchase date give the next inspection date; remembered per mobile. */
@RunWith(RobolectricTestRunner.class)
public class CarCheckRemindTest {

    @Test
    public void nextInspectionOfSmallCar() {
        signIn("13800000032");
        CarCheckRemindActivity activity = start(new Intent(RuntimeEnvironment.getApplication(),
                CarCheckRemindActivity.class).putExtra("title", "车检提醒"));

        activity.findViewById(R.id.btn_submit).performClick();
        // With neither field set, one toast names both.
        assertEquals("请选择汽车类型以及购车日期", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.car_type).performClick();
        // Row 0 of the car-type drop-down, stored below as 小汽车.
        pickDropdownRow(0);
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择购车日期", ShadowToast.getTextOfLatestToast());

        // day(-1, 0, 0) is one year before today, so adding two years gives a date one year from
        // today.
        Calendar bought = day(-1, 0, 0);
        pickDate(activity.findViewById(R.id.date_of_bought_car), bought);
        ((CheckBox) activity.findViewById(R.id.remember_my_info)).setChecked(true);
        activity.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> remindText() != null);

        bought.add(Calendar.YEAR, 2); // small cars: first inspection two years after purchase
        assertTrue(remindText(), remindText().contains(text(bought)));
        // The server's first reminder for this mobile stores the date as the same yyyy-MM-dd text
        // shown in the dialog.
        assertEquals(text(bought), CarActions.reminders.get("13800000032").get(0).optString("date"));
        // getFrom reads the preference kept under the mobile, so each signed-in number keeps its
        // own remembered car type.
        assertEquals("小汽车", PreferenceHelper.getFrom("13800000032", AppContextUtils.getAppContext(), "USER_CAR_TYPE", ""));
    }
}
