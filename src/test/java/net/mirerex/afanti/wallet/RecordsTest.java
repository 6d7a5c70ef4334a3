package net.mirerex.afanti.wallet;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.Account;
import apiserver.ActionHandler;
import apiserver.ApiReply;
import apiserver.FuelActions;
import apiserver.OrderActions;
import apiserver.WalletActions;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Map;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.IncomeActivity;
import net.mirerex.afanti.activity.SaveActivity;
import net.mirerex.afanti.activity.selfcenter.TransactionRecordsActivity;
import net.mirerex.afanti.domain.TransactionInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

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
        WalletActions.withdrawals.put(account.mobile, new java.util.ArrayList<>(java.util.Arrays.asList(r)));

        TransactionRecordsActivity records = start(TransactionRecordsActivity.class);
        ListView list = (ListView) records.findViewById(R.id.record_items);
        // The list has a spacing header (and a load-more footer), so the record is looked up by type.
        waitUntil(() -> rowOf(list) >= 0);
        View row = list.getAdapter().getView(rowOf(list), null, list);
        assertEquals("提现到招商银行", ((TextView) row.findViewById(R.id.transaction_content)).getText().toString());
        assertEquals("-30.00", ((TextView) row.findViewById(R.id.transaction_money)).getText().toString());
        assertEquals("24小时到账", ((TextView) row.findViewById(R.id.extract_status)).getText().toString());
    }

    @Test
    public void incomeListSaysIncome() throws Exception {
        Account account = signIn("13800000018");
        // Two gasoline packages' first months returned to the account are income.
        FuelActions.addPetrol(account, "G0018", "1", 50, "");
        FuelActions.addPetrol(account, "G0019", "1", 30, "");
        assertEquals(80, account.balance, 0.001);

        IncomeActivity income = start(IncomeActivity.class);
        ListView list = (ListView) income.findViewById(R.id.income_or_save_List);
        // on screen: the spacer, the total, then the two rows; no "no income" note above them
        waitUntil(() -> list.getCount() == 4 && list.getChildCount() > 3);
        assertEquals("累计收益(元)", text(list.getChildAt(1), R.id.tv));
        assertEquals("80.00", text(list.getChildAt(1), R.id.income_or_save_count));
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
            order.paidAt = System.currentTimeMillis();
        }
        OrderActions.Order last = order;
        pagingEnds(start(SaveActivity.class), R.id.income_or_save_List, 12, "mySave", () -> last.money = last.price);
    }

    /**
     * Once the first page (rows list items) has loaded and said more pages exist: a load-more and
     * a refresh answered with status 201 mark the footer failed with the server's message and end
     * the header; then, after emptyNextPage, a load-more ends the footer as an empty last page.
     */
    static void pagingEnds(Activity screen, int listId, int rows, String action, Runnable emptyNextPage) {
        ListView list = (ListView) screen.findViewById(listId);
        PtrFrameLayout header = (PtrFrameLayout) screen.findViewById(R.id.load_more_list_view_ptr_frame);
        waitUntil(() -> list.getCount() >= rows);
        runFor(2000);
        // The server keeps its handlers in a private map; the one replaced here is put back below.
        Map<String, ActionHandler> handlers = ReflectionHelpers.getField(server(), "handlers");
        ActionHandler original = handlers.get(action);
        server().on(action, request -> ApiReply.status(201, "系统繁忙"));
        try {
            loadMore(list);
            waitUntil(() -> "系统繁忙".equals(footerText(screen)));
            ShadowToast.reset();
            header.autoRefresh(false);
            waitUntil(() -> ShadowToast.showedToast("系统繁忙"));
            runFor(2000);
            assertFalse(header.isRefreshing());
        } finally {
            server().on(action, original);
        }
        emptyNextPage.run();
        loadMore(list);
        String empty = screen.getString(in.srain.cube.R.string.cube_views_load_more_loaded_empty);
        waitUntil(() -> empty.equals(footerText(screen)));
    }

    /** Scrolls the list to its end and lets go, as a user does to load more. */
    private static void loadMore(ListView list) {
        AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
        listener.onScroll(list, 0, list.getCount(), list.getCount());
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The load-more footer's text; a refresh takes the footer off the list, so the container's private field is read. */
    private static String footerText(Activity screen) {
        View footer = ReflectionHelpers.getField(screen.findViewById(R.id.load_more_list_view_container), "mFooterView");
        return ((TextView) footer.findViewById(in.srain.cube.R.id.cube_views_load_more_default_footer_text_view)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int rowOf(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof TransactionInfo) {
                return i;
            }
        }
        return -1;
    }
}
