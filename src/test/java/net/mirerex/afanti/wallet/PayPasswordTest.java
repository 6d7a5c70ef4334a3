/*
 * Sets a pay password and then changes it, checking the server account's payPassword after each
 * step. Setting runs with the "set_pay_password_flag" extra and waits for both the server value
 * and the "isPayPwd" preference. On the change screen, a wrong old password must show the error
 * line and leave the password unchanged. Putting in the right old password then changes it.
 */
package net.mirerex.afanti.wallet;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import apiserver.Account;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.ModifyPayPasswordActivity;
import net.mirerex.afanti.activity.SetPayPasswordActivity;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 16: setting a pay password, then changing it; a wrong old password shows the error line. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    @After
    public void tearDown() {
        finishAll();
    }

    @Test
    public void setThenModify() {
        Account account = signIn("13800000016");
        // The screen is opened with "set_pay_password_flag" set to "1", and both fields get the
        // same six digits.
        SetPayPasswordActivity set = start(new Intent(RuntimeEnvironment.getApplication(), SetPayPasswordActivity.class)
                .putExtra("set_pay_password_flag", "1"));
        ((EditText) set.findViewById(R.id.pay_password)).setText("246810");
        ((EditText) set.findViewById(R.id.pay_password_repeat)).setText("246810");
        set.findViewById(R.id.submit_btn).performClick();
        waitUntil(() -> "246810".equals(account.payPassword));
        // The preference is read as a Boolean with false as its default, so the wait lasts until
        // the flag is stored as true.
        waitUntil(() -> (Boolean) PreferenceHelper.get(AppContextUtils.getAppContext(), "isPayPwd", false));

        ModifyPayPasswordActivity modify = start(ModifyPayPasswordActivity.class);
        ((EditText) modify.findViewById(R.id.old_pay_password)).setText("111111");
        ((EditText) modify.findViewById(R.id.new_pay_password)).setText("135791");
        ((EditText) modify.findViewById(R.id.new_pay_password_repeat)).setText("135791");
        modify.findViewById(R.id.submit_btn).performClick();
        waitUntil(() -> modify.findViewById(R.id.password_error).getVisibility() == View.VISIBLE);
        // After a wrong old password the server still holds the password set above.
        assertEquals("246810", account.payPassword);

        ((EditText) modify.findViewById(R.id.old_pay_password)).setText("246810");
        modify.findViewById(R.id.submit_btn).performClick();
        waitUntil(() -> "135791".equals(account.payPassword));
    }
}
