/*
 * Drives the recharge screen under Robolectric through top-ups that end with no money paid, and
 * checks that a result from the unlock screen is not taken for a payment. The first test picks
 * Alipay through choosePayMethod and sees an empty amount refused, then the failure dialog. It
 * then picks UnionPay, builds the started pay screen itself and hands that screen's result back to
 * the recharge screen by hand. The second test saves a pattern, returns the app from the
 * background, enters the pattern and feeds the unlock result back the same way. Each test signs in
 * first, and tearDown calls finishAll after it.
 */
package net.mirerex.afanti.wallet;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.Account;

import com.unionpay.uppay.PayActivity;

import haibison.android.lockpattern.LockPatternActivity;
import haibison.android.lockpattern.b.a_2;
import haibison.android.lockpattern.b.c_2;


import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.AcountRechargeActivity;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Job 13: a top-up through Alipay, then UnionPay, which the stand-ins leave unpaid; an empty amount is refused first. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @After
    public void tearDown() {
        finishAll();
    }

    /** Opens the pay-method dialog and picks the method at position (0 Alipay, 1 UnionPay). */
    private static void choosePayMethod(AcountRechargeActivity recharge, int position) {
        // Clicking the pay-way row opens the method dialog, which then becomes the latest dialog
        // the shadow records.
        recharge.findViewById(R.id.rl_choose_pay_way).performClick();
        AlertDialog methods = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView list = (ListView) methods.findViewById(R.id.pay_method_list);
        // The click waits until the adapter exists and holds three entries, so position 0 or 1 is
        // never clicked on an unfilled list.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // The row view is null and the position doubles as the item id; performItemClick only
        // hands these on to the item-click listener.
        list.performItemClick(null, position, position);
    }

    @Test
    public void topUpsEndUnpaid() {
        Account account = signIn("13800000013");
        AcountRechargeActivity recharge = start(AcountRechargeActivity.class);

        choosePayMethod(recharge, 0);
        waitUntil(() -> ReflectionHelpers.getField(recharge, "zhifubaoInfo") != null); // payAction answered
        // The amount field is still empty here, so next is refused with a toast instead of
        // starting a payment.
        recharge.findViewById(R.id.next).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

        // Alipay's stand-in answers unpaid: the screen says so and stays.
        ((EditText) recharge.findViewById(R.id.pay_money)).setText("50");
        recharge.findViewById(R.id.next).performClick();
        // The failure dialog comes only after the pay call answers, so its message is polled;
        // String.valueOf turns a null message into the text null instead of throwing.
        waitUntil(() -> "支付失败".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // Pressing the negative button dismisses the failure dialog, and the recharge screen stays
        // open for the UnionPay attempt.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        choosePayMethod(recharge, 1);
        // The label is checked so that the next click below runs with UnionPay chosen.
        assertEquals("银联", ((TextView) recharge.findViewById(R.id.pay_way)).getText().toString());
        recharge.findViewById(R.id.next).performClick();
        Intent pay = waitForNextActivity(10000);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());

        // The UnionPay stand-in's own screen answers, and its result goes back to the recharge screen.
        PayActivity union = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        // Robolectric does not pass one activity's result on to another, so the pay screen's
        // result code and intent are handed to the recharge screen together with the same request
        // intent.
        shadowOf(recharge).receiveResult(pay, shadowOf(union).getResultCode(), shadowOf(union).getResultIntent());

        AlertDialog result = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("支付已取消", ((TextView) result.findViewById(R.id.real_name_status_text)).getText().toString());
        // No further screen is started, and the balance stays at zero within 0.001.
        assertNull(nextStartedActivity());
        assertEquals(0.0, account.balance, 0.001);
    }

    @Test
    public void unlockResultIsNoPayResult() {
        Account account = signIn("13800000113");
        // Saves the pattern 1478 for this account and switches the gesture lock on, so coming back
        // from the background asks for it.
        c_2.save(AppContextUtils.getAppContext(), account.mobile, "1478".toCharArray());
        a_2.a(AppContextUtils.getAppContext()).edit().putBoolean("is_gesture_opened", true).commit();
        // The cached balance is set to 20.00 so that the end of the test can show it was left
        // alone.
        PreferenceHelper.put(AppContextUtils.getAppContext(), "balance", "20.00");
        ActivityController<AcountRechargeActivity> screen =
                Robolectric.buildActivity(AcountRechargeActivity.class).setup();

        // The app comes back from the background: the unlock screen opens, and its result (no
        // pay_result) comes back to the recharge screen.
        backFromBackground(screen);
        Intent request = nextStartedActivity();
        LockPatternActivity lock = Robolectric.buildActivity(LockPatternActivity.class, request).setup().get();
        // Entering the same 1478 that was saved makes the unlock screen finish with RESULT_OK.
        lock.enterPattern("1478");
        shadowOf(screen.get()).receiveResult(request, shadowOf(lock).getResultCode(), shadowOf(lock).getResultIntent());

        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        assertNull(nextStartedActivity());
        // The balance preference still reads 20.00, so the unlock result was not handled as a
        // payment.
        assertEquals("20.00", PreferenceHelper.get(AppContextUtils.getAppContext(), "balance", ""));
        // The directly built controller is taken through pause, stop and destroy at the end of the
        // test.
        screen.pause().stop().destroy();
    }
}
