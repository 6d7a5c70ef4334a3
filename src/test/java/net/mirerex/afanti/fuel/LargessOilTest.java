/*
 * Checks spending U-coins on an oil card top-up. The balance is seeded on the server account and
 * in the local preferences, both of which the screen uses. Each submission goes through a confirm
 * dialog. An empty card is refused locally and a wrong card number by the server, leaving the
 * balance alone. A valid card deducts the amount everywhere.
 */
package net.mirerex.afanti.fuel;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.Account;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.LargessOilActivity;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 23: spend U-coins on an oil card top-up. */
@RunWith(RobolectricTestRunner.class)
public class LargessOilTest {

    /**
     * Every submission that passes the local checks shows a confirm dialog, and only its positive
     * button sends the request.
     */
    private void submitAndConfirm(LargessOilActivity activity) {
        activity.findViewById(R.id.btn_submit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void giftCoinsToOilCard() {
        Account account = signIn("13800000023");
        account.uub = 100;
        // The local copy is set as well as the server balance, so the screen and the server start
        // from the same 100.
        PreferenceHelper.put(AppContextUtils.getAppContext(), "uub", "100");

        LargessOilActivity activity = start(LargessOilActivity.class);
        EditText card = (EditText) activity.findViewById(R.id.oil_card_number);
        EditText amount = (EditText) activity.findViewById(R.id.recharge_number);

        activity.findViewById(R.id.btn_submit).performClick();
        // No card number stops the submit before any dialog, so only a plain click is used here.
        assertEquals("请输入您的加油卡号", ShadowToast.getTextOfLatestToast());

        card.setText("12345");
        amount.setText("30");
        submitAndConfirm(activity);
        waitUntil(() -> "油卡号不正确".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected card must not take any coins.
        assertEquals(100, account.uub);

        // The amount field still holds 30 from the earlier attempt, so only the card changes.
        card.setText("9123456789012345");
        submitAndConfirm(activity);
        waitUntil(() -> "信息提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The deduction is 100 − 30 = 70, and it must appear in the account, the max-charge label
        // and the stored preference alike.
        assertEquals(70, account.uub);
        assertEquals("70", ((TextView) activity.findViewById(R.id.max_charge_num)).getText().toString());
        assertEquals("70", PreferenceHelper.get(AppContextUtils.getAppContext(), "uub", ""));
    }
}
