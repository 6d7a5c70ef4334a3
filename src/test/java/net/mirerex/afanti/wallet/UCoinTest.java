/*
 * Checks the U-coin screen under Robolectric. A spend added through WalletActions must show on the
 * consume tab, a check-in done from the home tab must show on the income tab, and both tabs must
 * end their paging through RecordsTest.pagingEnds. Rows are built through each list's adapter at
 * the index rowOf finds, since the lists can also hold a spacer or a footer. The income list is
 * only found after its tab is clicked, so the tests wait for it to exist before reading it.
 */
package net.mirerex.afanti.wallet;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.Account;
import apiserver.WalletActions;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.MainActivity;
import net.mirerex.afanti.activity.selfcenter.MyUCionActivity;
import net.mirerex.afanti.domain.UCoinRecordModel;
import net.mirerex.afanti.home.CardHandlerFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 19: the U-coin screen lists coins spent and, on its other tab, coins got by checking in on the home tab. */
@RunWith(RobolectricTestRunner.class)
public class UCoinTest {

    @After
    public void tearDown() {
        finishAll();
    }

    @Test
    public void tabsListRecords() {
        Account account = signIn("13800000019");
        account.uub = 20;
        // Starting from 20 coins, a spend of 5 is recorded.
        WalletActions.addUb(account, -5, "兑换加油券");
        start(MainActivity.class);
        CardHandlerFactory.getHandler(1).getView().findViewById(R.id.check_in).performClick();
        // After the check-in click, the test waits for the next started activity before it opens
        // the U-coin screen.
        waitForNextActivity(3000);

        MyUCionActivity ucoin = start(MyUCionActivity.class);
        ListView consumed = (ListView) ucoin.findViewById(R.id.consume_record_list);
        waitUntil(() -> rowOf(consumed) >= 0);
        View row = consumed.getAdapter().getView(rowOf(consumed), null, consumed);
        assertEquals("兑换加油券", ((TextView) row.findViewById(R.id.record_type)).getText().toString());
        // The spend of -5 is shown without its sign, as 5U币.
        assertEquals("5U币", ((TextView) row.findViewById(R.id.obtain_u_coin_number)).getText().toString());

        ucoin.findViewById(R.id.income_record).performClick();
        // The income list is only found once its tab has been clicked, so the test waits for it
        // before the cast.
        waitUntil(() -> ucoin.findViewById(R.id.income_record_list) != null);
        ListView got = (ListView) ucoin.findViewById(R.id.income_record_list);
        waitUntil(() -> rowOf(got) >= 0);
        View gotRow = got.getAdapter().getView(rowOf(got), null, got);
        assertEquals("签到", ((TextView) gotRow.findViewById(R.id.record_type)).getText().toString());
        assertEquals("1U币", ((TextView) gotRow.findViewById(R.id.obtain_u_coin_number)).getText().toString());
        // 20 minus 5, plus the 1 from checking in, leaves 16.
        assertEquals(16, account.uub);
    }

    @Test
    public void consumeTabPagingEnds() {
        Account account = signIn("13800000119");
        for (int i = 0; i < 11; i++) {
            WalletActions.addUb(account, -1, "兑换加油券");
        }
        // the spacer and the first ten rows
        RecordsTest.pagingEnds(start(MyUCionActivity.class), R.id.consume_record_list, 11, "myUb",
                () -> WalletActions.ubRecords.get(account.mobile).remove(0));
    }

    @Test
    public void incomeTabPagingEnds() {
        Account account = signIn("13800000219");
        for (int i = 0; i < 101; i++) {
            WalletActions.addUb(account, 1, "签到");
        }
        MyUCionActivity ucoin = start(MyUCionActivity.class);
        ucoin.findViewById(R.id.income_record).performClick();
        waitUntil(() -> ucoin.findViewById(R.id.income_record_list) != null);
        // the spacer and the first hundred rows
        RecordsTest.pagingEnds(ucoin, R.id.income_record_list, 101, "myUb",
                () -> WalletActions.ubRecords.get(account.mobile).remove(0));
    }

    /** The record row of a list that may also hold a header or load-more footer. */
    private static int rowOf(ListView list) {
        // The adapter may not be set yet while waitUntil polls, so a null adapter counts as not
        // found.
        if (list.getAdapter() == null) {
            return -1;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof UCoinRecordModel.UCoinRecordInfo) {
                return i;
            }
        }
        return -1;
    }
}
