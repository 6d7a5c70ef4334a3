/*
 * Verifies a real name. A malformed ID number is refused at once with a toast, while an
 * 18-character number is accepted. The test then expects the "realName" and "gender" preferences
 * to be stored, the ID to be set on the server account and a success dialog to show.
 */
package net.mirerex.afanti.wallet;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.Account;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.RealNameActivity;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 17: real-name verification with a typed name and ID number; a malformed ID is refused. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    @After
    public void tearDown() {
        finishAll();
    }

    @Test
    public void verifyRealName() {
        Account account = signIn("13800000017");
        PreferenceHelper.put(AppContextUtils.getAppContext(), "realName", "");
        RealNameActivity real = start(RealNameActivity.class);
        ((EditText) real.findViewById(R.id.name)).setText("王五");
        ((EditText) real.findViewById(R.id.id_number)).setText("12345");
        real.findViewById(R.id.submit_btn).performClick();
        // The toast is read right after the click, with no wait, so the 5-digit number must be
        // refused before any request is made.
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());

        ((EditText) real.findViewById(R.id.id_number)).setText("110101199003071234");
        real.findViewById(R.id.submit_btn).performClick();
        // The "realName" preference being set to the typed name marks that verification has
        // finished.
        waitUntil(() -> "王五".equals(PreferenceHelper.get(AppContextUtils.getAppContext(), "realName", "")));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("实名认证成功", ((TextView) dialog.findViewById(R.id.real_name_status_text)).getText().toString());
        assertEquals("110101199003071234", account.idCard);
        // Under the national ID format an odd 17th digit, 3 here, marks a male holder, which
        // matches the expected "男".
        assertEquals("男", PreferenceHelper.get(AppContextUtils.getAppContext(), "gender", ""));
    }
}
