/*
 * Checks the insurance-expiry reminder and the insurance purchase web page. The reminder test
 * walks the form through its two validation toasts (no dates, then insurance earlier than
 * purchase) and expects the reminder to name the last insurance date plus one year. The web test
 * calls the page's WebViewClient directly: a tel: link must start a dial intent, and Back after a
 * followed link must go back inside the page instead of closing the screen.
 */
package net.mirerex.afanti.car;

import static net.mirerex.afanti.AppTestSupport.*;
import static net.mirerex.afanti.car.CarForms.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import java.util.Calendar;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.InsuranceExpireRemindActivity;
import net.mirerex.afanti.activity.PingAnInsuranceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 36: insurance expiry from the last purchase; the insurance purchase page. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {

    @Test
    public void insuranceRunsOneYearFromLastPurchase() {
        signIn("13800000036");
        InsuranceExpireRemindActivity activity = start(InsuranceExpireRemindActivity.class);

        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择购车日期及上次购买保险日期！", ShadowToast.getTextOfLatestToast());

        pickDate(activity.findViewById(R.id.date_of_bought_car), day(-1, 0, 0));
        // This insurance date is earlier than the purchase date, which is the case the next toast
        // reports.
        pickDate(activity.findViewById(R.id.last_time_insurance_date), day(-2, 0, 0));
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("保险日期不能早于购车日期", ShadowToast.getTextOfLatestToast());

        // A later insurance date replaces only the insurance field; the purchase date picked above
        // stays.
        Calendar insured = day(0, -2, 0);
        pickDate(activity.findViewById(R.id.last_time_insurance_date), insured);
        activity.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> remindText() != null);
        // The Calendar is shifted only after submit, so the date the form received is the original
        // one and the shifted copy is the expected expiry.
        insured.add(Calendar.YEAR, 1);
        // The full reminder text is the assert message, so a failure shows what the screen
        // displayed.
        assertTrue(remindText(), remindText().contains(text(insured)));
    }

    @Test
    public void purchasePageDialsPhoneLinksAndGoesBackInThePage() {
        PingAnInsuranceActivity activity = start(PingAnInsuranceActivity.class);
        WebView web = (WebView) activity.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://u.pingan.com/"));

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:95511");
        Intent dial = nextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95511", dial.getData().toString());

        // Back from a page followed in the view returns to the start page; the screen stays.
        String page = "https://u.pingan.com/car.html";
        // The shadow WebView keeps a history only through pushEntryToHistory, so the start page
        // and then the followed page are pushed to give Back something to go back to.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page);
        shadowOf(web).pushEntryToHistory(page);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Exactly one goBack call, together with the activity not finishing, shows that the page
        // consumed Back.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }
}
