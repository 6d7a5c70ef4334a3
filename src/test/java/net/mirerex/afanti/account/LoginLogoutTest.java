/*
 * Covers login by SMS code, logout from the More screen and the two ways the app sends the user
 * back to login. Each test calls signIn so the server has the account, then either clears the
 * app's user data and logs in through LoginActivity, sets a token the server never issued so a
 * request is refused, or opens the forced-logout notice. Results are read from the token, mobile,
 * pushTag and balance preferences and from the next activity the app started. One test adds a
 * filler to the server's static user-info list and removes it in finally so later tests get the
 * full user info.
 */
package net.mirerex.afanti.account;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.Account;
import apiserver.AppActions;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.LoginActivity;
import net.mirerex.afanti.activity.LogoutActivity;
import net.mirerex.afanti.activity.MainActivity;
import net.mirerex.afanti.activity.selfcenter.FeedBackActivity;
import net.mirerex.afanti.activity.selfcenter.MoreActivity;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 6: log in with an SMS code, log out from More, and a 417 answer asks to log in again. */
@RunWith(RobolectricTestRunner.class)
public class LoginLogoutTest {

    /**
     * The token preference defaults to empty, so an empty result means no login is kept.
     */
    private static String prefToken() {
        return (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "");
    }

    @Test
    public void loginBySmsCodeThenLogout() {
        String mobile = "13800000006";
        Account account = signIn(mobile);
        // Called after signIn so the account exists on the server while the token checks below
        // depend on what the login screen stores.
        DialogUtils.clearUserInfo();

        // intent_activity names the activity the login screen opens when it finishes; MainActivity
        // is checked for below.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("intent_activity", MainActivity.class.getName());
        LoginActivity login = start(start);
        EditText phone = (EditText) login.findViewById(R.id.phone_number);
        EditText code = (EditText) login.findViewById(R.id.verify_code);

        // With both fields empty, the phone check fails first, before any request.
        login.findViewById(R.id.login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        // A mobile the server has no account for is refused when a code is requested.
        phone.setText("13800000099");
        login.findViewById(R.id.get_verify_code).performClick();
        waitUntil(() -> "该手机号还未注册".equals(ShadowToast.getTextOfLatestToast()));

        phone.setText(mobile);
        login.findViewById(R.id.get_verify_code).performClick();
        waitUntil(() -> server().lastSmsCode(mobile) != null);
        String sent = server().lastSmsCode(mobile);
        // Either of two six-digit codes, chosen so it never equals the one sent.
        code.setText(sent.equals("111111") ? "222222" : "111111");
        login.findViewById(R.id.login).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        code.setText(sent);
        login.findViewById(R.id.login).performClick();
        // The login screen finishes itself once the server accepts the code; the token it stores
        // must match the server account's.
        waitUntil(login::isFinishing);
        assertEquals(account.token, prefToken());
        assertEquals(mobile, PreferenceHelper.get(AppContextUtils.getAppContext(), "mobile", ""));
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        MoreActivity more = start(MoreActivity.class);
        more.findViewById(R.id.logout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With millis 0 the loop in runFor does not run, so it just idles the main looper once and
        // lets the confirm button's posted work run.
        runFor(0);
        waitUntil(more::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(more).getResultCode());
        assertEquals("", prefToken());
        // Logout reaches the server: the account's token is cleared to null there too.
        assertNull(account.token);
    }

    @Test
    public void loginStoresTheTokenWhenAUserFieldIsMissing() {
        String mobile = "13800000036";
        Account account = signIn(mobile);
        account.balance = 12.5;
        DialogUtils.clearUserInfo();
        // A user without a bank card whose userinfo leaves out the empty "banklogo".
        AppActions.UserInfoFiller noBankLogo = (a, info) -> {
            // Only this test's account loses the field; other accounts keep the full user info.
            if (a == account) {
                info.remove("banklogo");
            }
        };
        // userInfoFillers is static on the server, so finally removes the filler even if the login
        // times out.
        AppActions.userInfoFillers.add(noBankLogo);
        try {
            LoginActivity login = start(LoginActivity.class);
            ((EditText) login.findViewById(R.id.phone_number)).setText(mobile);
            login.findViewById(R.id.get_verify_code).performClick();
            waitUntil(() -> server().lastSmsCode(mobile) != null);
            ((EditText) login.findViewById(R.id.verify_code)).setText(server().lastSmsCode(mobile));
            login.findViewById(R.id.login).performClick();
            waitUntil(login::isFinishing);
        } finally {
            AppActions.userInfoFillers.remove(noBankLogo);
        }
        assertEquals(account.token, prefToken());
        // pushTag and balance being stored show that login got past the missing field; the balance
        // 12.5 is kept as "12.50".
        assertEquals(mobile, PreferenceHelper.get(AppContextUtils.getAppContext(), "pushTag", ""));
        assertEquals("12.50", PreferenceHelper.get(AppContextUtils.getAppContext(), "balance", ""));
    }

    @Test
    public void staleLoginAsksToLogInAgain() {
        signIn("13800000016");
        // A token the server never issued, so the feedback request comes back as a stale login.
        PreferenceHelper.put(AppContextUtils.getAppContext(), "token", "expired");
        FeedBackActivity feedback = start(FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("加油站太少");
        feedback.findViewById(R.id.title_right_text).performClick();
        // Waits for the dialog that holds remind_content, since another dialog may be the latest
        // first.
        waitUntil(() -> ShadowAlertDialog.getLatestDialog() != null
                && ShadowAlertDialog.getLatestDialog().findViewById(R.id.remind_content) != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.remind_content)).getText().toString().contains("被迫下线"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // runFor(0) idles the main looper once so the button's posted work runs.
        runFor(0);
        Intent next = nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // intent_activity carries FeedBackActivity so login can return to the refused screen.
        assertEquals(FeedBackActivity.class.getName(), next.getStringExtra("intent_activity"));
        // The stale token is already removed when login is opened.
        assertEquals("", prefToken());
    }

    @Test
    public void forcedLogoutNoticeLeadsToLogin() {
        signIn("13800000026");
        LogoutActivity notice = start(new Intent(RuntimeEnvironment.getApplication(), LogoutActivity.class)
                .putExtra("content", "您的账号已在其他设备登录"));
        assertEquals("您的账号已在其他设备登录", ((TextView) notice.findViewById(R.id.content)).getText().toString());
        // onKeyDown returning true means Back was consumed, and the notice stays open, as the next
        // assertion checks.
        assertTrue(notice.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(notice.isFinishing());
        notice.findViewById(R.id.confirm_btn).performClick();
        // Confirming finishes the notice, drops the token and opens login.
        assertTrue(notice.isFinishing());
        assertEquals("", prefToken());
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
