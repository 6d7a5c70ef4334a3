/*
 * Tests for bank cards, covering the add, confirm and list screens and a retry after a failed list
 * load. keepDefaultCard puts one bound default card straight into WalletActions.cards, so each
 * list starts with one card. The add test must wait for the province file before picking an area.
 * It then checks that a 10-digit number is refused, takes a 16-digit number through confirmation,
 * sees two cards listed and sets the new one as default. Finally it reopens the list to see the
 * server's order.
 */
package net.mirerex.afanti.wallet;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.Account;
import apiserver.WalletActions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.AddBankCardActivity;
import net.mirerex.afanti.activity.BankCardManagmentActivity;
import net.mirerex.afanti.activity.ConfirmBankCardInfoActivity;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 15: adding a bank card (bank, area, number), confirming it, seeing it in the card list and making it the default; a short number is refused. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    @After
    public void tearDown() {
        finishAll();
    }

    @Test
    public void addCardThenListIt() {
        Account account = signIn("13800000015");
        // The real name is set on the server account and in preferences, and the confirm page
        // shows it as 李四.
        account.realName = "李四";
        PreferenceHelper.put(AppContextUtils.getAppContext(), "realName", "李四");
        keepDefaultCard(account); // bound before
        AddBankCardActivity add = start(AddBankCardActivity.class);
        File provinces = new File(AppContextUtils.getAppContext().getCacheDir(), "account_province.json");
        // The province data is written to the cache directory after the screen starts, and the
        // area picker is used only once it is there.
        waitUntil(() -> provinces.length() > 0);

        add.findViewById(R.id.rl_account_bank).performClick();
        ListView banks = (ListView) ShadowAlertDialog.getLatestDialog().findViewById(R.id.bank_list);
        waitUntil(() -> banks.getAdapter() != null && banks.getAdapter().getCount() > 0);
        // Item 1 of the bank list is picked with no view passed, and it fills the bank field with
        // 中国建设银行.
        banks.performItemClick(null, 1, 1);
        assertEquals("中国建设银行", ((TextView) add.findViewById(R.id.please_select_account_bank)).getText().toString());

        add.findViewById(R.id.rl_account_area).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ((TextView) add.findViewById(R.id.account_province)).getText().length() > 0);
        String province = ((TextView) add.findViewById(R.id.account_province)).getText().toString();
        assertTrue(province.length() > 0);

        EditText number = (EditText) add.findViewById(R.id.bank_card_number);
        // Ten digits are refused with a toast after submit, and no confirm page opens.
        number.setText("6227001234");
        add.findViewById(R.id.submit_btn).performClick();
        waitUntil(() -> "请输入正确的银行卡号".equals(ShadowToast.getTextOfLatestToast()));

        number.setText("6227001234567890");
        add.findViewById(R.id.submit_btn).performClick();
        ConfirmBankCardInfoActivity confirm = startNext(10000);
        // The confirm page groups the 16 digits in fours.
        assertEquals("6227 0012 3456 7890", ((TextView) confirm.findViewById(R.id.car_num)).getText().toString());
        assertEquals("李四", ((TextView) confirm.findViewById(R.id.name)).getText().toString());

        confirm.findViewById(R.id.add).performClick();
        BankCardManagmentActivity cards = startNext(10000);
        ListView list = (ListView) cards.findViewById(R.id.list);
        // Two cards: the seeded default plus the one just added.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // The new card made the default: both cards stay, the new one first.
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_default).performClick();
        waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The screens are closed and the list reopened so the order comes from a fresh server
        // reply.
        finishAll();
        BankCardManagmentActivity again = start(BankCardManagmentActivity.class);
        ListView cardsAgain = (ListView) again.findViewById(R.id.list);
        waitUntil(() -> cardsAgain.getAdapter() != null);
        assertEquals(2, cardsAgain.getAdapter().getCount());
        View first = cardsAgain.getAdapter().getView(0, null, cardsAgain);
        assertEquals("6227 0012 3456 7890", ((TextView) first.findViewById(R.id.number_part_one)).getText().toString());
        // The card count is also kept in preferences, as "2".
        assertEquals("2", PreferenceHelper.get(AppContextUtils.getAppContext(), "bankcount", ""));
    }

    /** The account's one bound card, its default: 招商银行 6225880011112222 of 李四, 北京. */
    private static void keepDefaultCard(Account account) {
        WalletActions.BankCard card = new WalletActions.BankCard();
        card.id = "1";
        card.bankName = "招商银行";
        card.bankNum = "6225880011112222";
        card.name = "李四";
        card.province = card.city = "北京";
        card.bound = card.isDefault = true;
        // The account's list is replaced by one mutable ArrayList, so adding a card can append to
        // it; a list from Arrays.asList alone is fixed-size.
        WalletActions.cards.put(account.mobile, new ArrayList<>(Arrays.asList(card)));
    }

    @Test
    public void retryAfterFailedLoadShowsTheCards() {
        Account account = signIn("13800000115");
        keepDefaultCard(account);
        // Only the first bankManage request fails, which shows the request_info error view.
        server().failNext.add("bankManage");
        BankCardManagmentActivity cards = start(BankCardManagmentActivity.class);
        waitUntil(() -> cards.findViewById(R.id.request_info).getVisibility() == View.VISIBLE);

        // The retry sends the request again, and this time it succeeds with the seeded card.
        cards.findViewById(R.id.retry).performClick();
        ListView list = (ListView) cards.findViewById(R.id.list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }
}
