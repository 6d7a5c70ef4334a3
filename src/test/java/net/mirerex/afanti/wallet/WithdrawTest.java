/*
 * Walks a withdrawal of 30 from a balance of 100 through AcountExtractMoneyActivity. First it sets
 * up the account, its one bound default card and matching local preferences. Then it picks the
 * bank from a dialog, confirms an area and answers the pay-password dialog twice. A wrong password
 * must leave the balance alone and show the refusal toast. The right one must open
 * AcountExtractMoneyStatusActivity and take the amount off both the server account and the stored
 * balance. Every step that depends on the server or on loaded data polls with waitUntil.
 */
package net.mirerex.afanti.wallet;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.Account;
import apiserver.WalletActions;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.AcountExtractMoneyActivity;
import net.mirerex.afanti.activity.AcountExtractMoneyStatusActivity;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 14: withdrawing to a bound card; a wrong pay password is refused with the app's message. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @After
    public void tearDown() {
        finishAll();
    }

    @Test
    public void withdrawToBoundCard() {
        Account account = signIn("13800000014");
        account.balance = 100;
        account.payPassword = "135790";
        account.realName = "张三";
        WalletActions.BankCard card = new WalletActions.BankCard();
        card.id = "9014";
        card.bankName = "招商银行";
        card.bankNum = "6225880012345678";
        card.name = "张三";
        card.bound = true;
        card.isDefault = true;
        // The card list is keyed by the account's mobile and wrapped in a new ArrayList, since
        // Arrays.asList alone gives a fixed-size list.
        WalletActions.cards.put(account.mobile, new java.util.ArrayList<>(java.util.Arrays.asList(card)));
        // The app's stored balance and pay-password flag are set to match the account above, and
        // an empty bank id is saved.
        PreferenceHelper.put(AppContextUtils.getAppContext(), "balance", "100");
        PreferenceHelper.put(AppContextUtils.getAppContext(), "isPayPwd", true);
        PreferenceHelper.put(AppContextUtils.getAppContext(), "bankid", "");

        AcountExtractMoneyActivity extract = start(AcountExtractMoneyActivity.class);
        extract.findViewById(R.id.rl_account_bank).performClick();
        ListView banks = (ListView) ShadowAlertDialog.getLatestDialog().findViewById(R.id.bank_list);
        // Waits for exactly one entry, the card put in above, before tapping position 0.
        waitUntil(() -> banks.getAdapter() != null && banks.getAdapter().getCount() == 1);
        banks.performItemClick(null, 0, 0);
        assertEquals("招商银行", ((TextView) extract.findViewById(R.id.please_select_account_bank)).getText().toString());

        java.io.File provinces = new java.io.File(AppContextUtils.getAppContext().getCacheDir(), "account_province.json");
        // The area row is tapped only once the province file in the cache directory has content.
        waitUntil(() -> provinces.length() > 0);
        extract.findViewById(R.id.rl_account_area).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the picker is accepted with its positive button, the test waits for the province
        // text to fill in.
        waitUntil(() -> ((TextView) extract.findViewById(R.id.account_province)).getText().length() > 0);

        ((EditText) extract.findViewById(R.id.extract_money)).setText("30");
        extract.findViewById(R.id.submit_btn).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.pay_password)).setText("000000");
        // 000000 differs from the account's 135790, so the refusal toast must appear and the
        // balance must stay at 100.
        password.findViewById(R.id.pay_confirm).performClick();
        waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100.0, account.balance, 0.001);

        ((EditText) password.findViewById(R.id.pay_password)).setText("135790");
        // The second try goes through the same dialog, which the refused first try left open.
        password.findViewById(R.id.pay_confirm).performClick();
        AcountExtractMoneyStatusActivity status = startNext(10000);
        assertEquals("¥30", ((TextView) status.findViewById(R.id.extract_money)).getText().toString());
        // The tail shown is the last four digits of the card number 6225880012345678.
        assertEquals("招商银行 尾号5678", ((TextView) status.findViewById(R.id.bank_name)).getText().toString());
        assertEquals(70.0, account.balance, 0.001);
        // 100 − 30 leaves 70 on the server, and the app stores that balance with two decimals as
        // 70.00.
        assertEquals("70.00", PreferenceHelper.get(AppContextUtils.getAppContext(), "balance", ""));
    }
}
