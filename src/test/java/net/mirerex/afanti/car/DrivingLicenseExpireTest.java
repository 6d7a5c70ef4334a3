/*
 * Signs in, opens the licence-expiry screen and picks a licence type from its dropdown. It first
 * checks that submitting without a first-licence date only raises a toast. It then picks that date
 * and waits for the asynchronous reminder text. The expected expiry is the same Calendar moved six
 * years on, formatted by the shared text helper.
 */
package net.mirerex.afanti.car;

import static net.mirerex.afanti.AppTestSupport.*;
import static net.mirerex.afanti.car.CarForms.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.DrivingLicenseExpireActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 35: licence type and first-licence date give the expiry date. */
@RunWith(RobolectricTestRunner.class)
public class DrivingLicenseExpireTest {

    @Test
    public void firstLicenceRunsSixYears() {
        signIn("13800000035");
        DrivingLicenseExpireActivity activity = start(DrivingLicenseExpireActivity.class);

        activity.findViewById(R.id.license_type).performClick();
        // Row index 2 of the licence-type dropdown; the date check below fires regardless of which
        // type is chosen.
        pickDropdownRow(2);
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择初次领证日期", ShadowToast.getTextOfLatestToast());

        Calendar first = day(-3, 0, 0);
        pickDate(activity.findViewById(R.id.first_get_license_date), first);
        activity.findViewById(R.id.btn_submit).performClick();
        // The reminder arrives asynchronously, so remindText stays null until the result is shown.
        waitUntil(() -> remindText() != null);

        // add mutates first in place, so the picked date itself becomes the expected expiry.
        first.add(Calendar.YEAR, 6);
        assertTrue(remindText(), remindText().contains(text(first)));
    }
}
