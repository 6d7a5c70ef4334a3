/*
 * Exercises the gesture lock screens by playing the pattern activity the app starts and handing
 * its result back to the screen that asked. drawPattern starts the intent the app captured, enters
 * each pattern in turn and delivers the pattern screen's result code and intent to the caller. The
 * tests switch the lock on by drawing a pattern twice and off by drawing a wrong pattern then the
 * stored one, reset a forgotten pattern after a wrong and then a right SMS code, and check that
 * coming back from the background past the lock's countdown starts a pattern comparison.
 */
package net.mirerex.afanti.account;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import apiserver.Account;

import haibison.android.lockpattern.LockPatternActivity;
import haibison.android.lockpattern.b.a_2;
import haibison.android.lockpattern.b.c_2;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.MainActivity;
import net.mirerex.afanti.activity.selfcenter.ForgetGesturePasswordActivity;
import net.mirerex.afanti.activity.selfcenter.GesturePasswordManagementActivity;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.view.WiperSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 11: switch the gesture lock on and off, and set a new pattern after an SMS check. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    /** Runs the pattern screen the app started, draws the patterns, and hands its result back. */
    static void drawPattern(Activity caller, Intent request, String... patterns) {
        // The request is the intent the app itself started, so the pattern screen runs with the
        // action and extras the app chose.
        LockPatternActivity lock = start(request);
        for (String pattern : patterns) {
            lock.enterPattern(pattern);
        }
        // receiveResult delivers the code and intent to the caller's onActivityResult, as the
        // system does when the pattern screen finishes.
        shadowOf(caller).receiveResult(request, shadowOf(lock).getResultCode(), shadowOf(lock).getResultIntent());
    }

    private static char[] stored(String mobile) {
        // The tests expect the drawn pattern's characters back from this once a pattern is set,
        // and null once the lock is switched off.
        return c_2.a(AppContextUtils.getAppContext(), mobile);
    }

    @Test
    public void switchGestureLockOnAndOff() {
        Account account = signIn("13800000011");
        GesturePasswordManagementActivity activity = start(GesturePasswordManagementActivity.class);
        WiperSwitch switcher = (WiperSwitch) activity.findViewById(R.id.switcher);
        // A fresh account starts with the lock off and the modify entry hidden.
        assertFalse(switcher.isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.modify_gesture_pswd).getVisibility());

        switcher.performClick();
        // The same pattern drawn twice creates it: once to enter, once to confirm.
        drawPattern(activity, nextStartedActivity(), "1478", "1478");
        assertTrue(switcher.isChecked());
        assertEquals("1478", new String(stored(account.mobile)));

        switcher.performClick();
        // Switching off first asks for a comparison with the current pattern.
        Intent confirm = nextStartedActivity();
        assertEquals(LockPatternActivity.ACTION_COMPARE_PATTERN, confirm.getAction());
        // A wrong try comes before the stored pattern, so the compare screen must accept a retry
        // before the lock is cleared.
        drawPattern(activity, confirm, "1236", "1478");
        assertNull(stored(account.mobile));
        // With a default of true, the assertion passes only when the flag was written as false.
        assertFalse(a_2.a(AppContextUtils.getAppContext()).getBoolean("is_gesture_opened", true));
    }

    @Test
    public void forgottenPatternIsResetAfterSmsCode() {
        Account account = signIn("13800000021");
        ForgetGesturePasswordActivity activity = start(ForgetGesturePasswordActivity.class);
        EditText code = (EditText) activity.findViewById(R.id.verify_code);

        activity.findViewById(R.id.next).performClick();
        // Next with an empty code is refused at once, without a request.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.get_verify_code).performClick();
        // The send button is disabled right after the click, before the server answers.
        assertFalse(activity.findViewById(R.id.get_verify_code).isEnabled());
        waitUntil(() -> server().lastSmsCode(account.mobile) != null);
        String sent = server().lastSmsCode(account.mobile);
        // Picks one of two six-digit codes that differs from the one sent, so the server refuses
        // it.
        code.setText(sent.equals("111111") ? "222222" : "111111");
        activity.findViewById(R.id.next).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        code.setText(sent);
        activity.findViewById(R.id.next).performClick();
        // Once the server accepts the right code, the app opens the create-pattern screen.
        Intent create = waitForNextActivity(10000);
        assertEquals(LockPatternActivity.ACTION_CREATE_PATTERN, create.getAction());
        drawPattern(activity, create, "2589", "2589");
        assertEquals("2589", new String(stored(account.mobile)));
        // After the new pattern is set, the app goes on to the main screen.
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void locksWhenTheAppComesBackFromTheBackground() {
        Account account = signIn("13800000031");
        // Saving a pattern ahead of time is enough to turn the lock on, as the flag check below
        // shows.
        c_2.save(AppContextUtils.getAppContext(), account.mobile, "1478".toCharArray());
        // Built directly rather than with start(), so backFromBackground can pause and restart
        // this controller; finishAll does not know it, hence the destroy at the end.
        ActivityController<GesturePasswordManagementActivity> screen =
                Robolectric.buildActivity(GesturePasswordManagementActivity.class).setup();
        assertTrue(a_2.a(AppContextUtils.getAppContext()).getBoolean("is_gesture_opened", false));

        // Another app comes to the front for longer than the lock's countdown.
        backFromBackground(screen);

        Intent lock = nextStartedActivity();
        assertEquals(LockPatternActivity.ACTION_COMPARE_PATTERN, lock.getAction());
        // The lock started on return carries is_can_skip as the string "0".
        assertEquals("0", lock.getStringExtra("is_can_skip"));
        screen.pause().stop().destroy();
    }
}
