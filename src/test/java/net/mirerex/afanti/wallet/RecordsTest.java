/*
 * Checks the wallet record screens under Robolectric. The transaction list must show a withdrawal
 * put into the WalletActions data, the income list must show two fuel returns with their total,
 * and the income and saving lists must end their paging. Records are added for the signed-in
 * account's mobile before the screen starts, and rows are read either through the adapter or from
 * the laid-out children. pagingEnds, which UCoinTest also uses, waits for the first page and then
 * hands the list, the action name and a runnable that empties the next page to
 * LoadMoreSteps.endsFailedAndEmptyLoads.
 */
package net.mirerex.afanti.wallet;

import static net.mirerex.afanti.AppTestSupport.*;
import static net.mirerex.afanti.LoadMoreSteps.endsFailedAndEmptyLoads;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.Account;
import apiserver.FuelActions;
import apiserver.OrderActions;
import apiserver.WalletActions;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.IncomeActivity;
import net.mirerex.afanti.activity.SaveActivity;
import net.mirerex.afanti.activity.selfcenter.TransactionRecordsActivity;
import net.mirerex.afanti.domain.TransactionInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 18: the transaction list shows a withdrawal as an expense with its arrival time; the income list says income. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @After
    public void tearDown() {
        finishAll();
    }

    @Test
    public void transactionListShowsWithdrawal() throws Exception {
        Account account = signIn("13800000018");
        WalletActions.Record r = new WalletActions.Record();
        r.title = "提现到招商银行";
        r.price = "30.00";
        r.type = "2";
        r.costType = "7";
        r.times = "24";
        // The record is the account's only withdrawal; copying Arrays.asList into an ArrayList
        // gives a list that can grow and shrink.
        WalletActions.withdrawals.put(account.mobile, new java.util.ArrayList<>(java.util.Arrays.asList(r)));

        TransactionRecordsActivity records = start(TransactionRecordsActivity.class);
        ListView list = (ListView) records.findViewById(R.id.record_items);
        // The list has a spacing header (and a load-more footer), so the record is looked up by type.
        waitUntil(() -> rowOf(list) >= 0);
        // getView with no view to reuse builds the row straight from the adapter, so the check
        // does not depend on which rows are laid out.
        View row = list.getAdapter().getView(rowOf(list), null, list);
        assertEquals("提现到招商银行", ((TextView) row.findViewById(R.id.transaction_content)).getText().toString());
        // A price of 30.00 is shown with a minus sign as an expense, and times 24 becomes the
        // arrival text.
        assertEquals("-30.00", ((TextView) row.findViewById(R.id.transaction_money)).getText().toString());
        assertEquals("24小时到账", ((TextView) row.findViewById(R.id.extract_status)).getText().toString());
    }

    @Test
    public void incomeListSaysIncome() throws Exception {
        Account account = signIn("13800000018");
        // Two gasoline packages' first months returned to the account are income.
        FuelActions.addPetrol(account, "G0018", "1", 50, "");
        FuelActions.addPetrol(account, "G0019", "1", 30, "");
        // 50 plus 30 gives the 80 that the total row must show as 80.00.
        assertEquals(80, account.balance, 0.001);

        IncomeActivity income = start(IncomeActivity.class);
        ListView list = (ListView) income.findViewById(R.id.income_or_save_List);
        // on screen: the spacer, the total, then the two rows; no "no income" note above them
        waitUntil(() -> list.getCount() == 4 && list.getChildCount() > 3);
        assertEquals("累计收益(元)", text(list.getChildAt(1), R.id.tv));
        assertEquals("80.00", text(list.getChildAt(1), R.id.income_or_save_count));
        // Child 3 is the second record row and holds the 50 return, so the 30 return is listed
        // first.
        assertEquals("加油返还到我的账户", text(list.getChildAt(3), R.id.income_or_save_type));
        assertEquals("收", text(list.getChildAt(3), R.id.income_or_save_icon));
        assertEquals("50.00", text(list.getChildAt(3), R.id.income_or_save_amount));
        assertFalse(income.findViewById(R.id.no_record_text).isShown());
    }

    @Test
    public void incomePagingEnds() {
        Account account = signIn("13800000118");
        for (int i = 0; i < 11; i++) {
            WalletActions.addIncome(account, 1, "加油返还到我的账户");
        }
        // spacer, total and the first ten rows
        pagingEnds(start(IncomeActivity.class), R.id.income_or_save_List, 12, "profit",
                () -> WalletActions.incomes.get(account.mobile).remove(0));
    }

    @Test
    public void savePagingEnds() {
        Account account = signIn("13800000218");
        OrderActions.Order order = null;
        for (int i = 0; i < 11; i++) {
            order = OrderActions.newOrder(account, "1", 10, 9);
            // Each of the eleven orders is marked paid at the current time.
            order.paidAt = System.currentTimeMillis();
        }
        // last is an effectively final copy, since a lambda cannot capture order while the loop
        // reassigns it; the runnable that sets last's money to its price is passed as
        // emptyNextPage.
        OrderActions.Order last = order;
        pagingEnds(start(SaveActivity.class), R.id.income_or_save_List, 12, "mySave", () -> last.money = last.price);
    }

    /** Once the list shows rows items (its first page), its paging ends as LoadMoreSteps checks. */
    static void pagingEnds(Activity screen, int listId, int rows, String action, Runnable emptyNextPage) {
        ListView list = (ListView) screen.findViewById(listId);
        // Waiting for at least rows items makes sure the first page has loaded before the paging
        // steps start.
        waitUntil(() -> list.getCount() >= rows);
        endsFailedAndEmptyLoads(list, action, emptyNextPage);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the index of the first TransactionInfo item, skipping the header, or -1 while no
     * record has loaded.
     */
    private static int rowOf(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof TransactionInfo) {
                return i;
            }
        }
        return -1;
    }
}
