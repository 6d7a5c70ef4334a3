/*
 * Fills the maintenance-reminder form (purchase date, last service date and last service mileage).
 * It checks that submitting with nothing filled raises a single combined toast. Then it waits for
 * the asynchronous reminder and expects it to contain the last service date moved six months on.
 */
package net.mirerex.afanti.car;

import static net.mirerex.afanti.AppTestSupport.*;
import static net.mirerex.afanti.car.CarForms.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.util.Calendar;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.MaintainRemindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 37: purchase date, last service date and mileage give the next service date. */
@RunWith(RobolectricTestRunner.class)
public class MaintainRemindTest {

    @Test
    public void nextServiceSixMonthsAfterLast() {
        signIn("13800000037");
        MaintainRemindActivity activity = start(MaintainRemindActivity.class);

        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择购车日期和上次保养日期以及上次保养公里数！", ShadowToast.getTextOfLatestToast());

        pickDate(activity.findViewById(R.id.date_of_bought_car), day(-2, 0, 0));
        Calendar kept = day(0, -1, 0);
        pickDate(activity.findViewById(R.id.last_time_maintain_date), kept);
        ((EditText) activity.findViewById(R.id.last_time_insurance_mileage)).setText("12000");
        activity.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> remindText() != null);

        // Mutates kept in place, so the picked service date plus six months becomes the expected
        // next service date.
        kept.add(Calendar.MONTH, 6);
        assertTrue(remindText(), remindText().contains(text(kept)));
    }
}
