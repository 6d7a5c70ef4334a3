/*
 * Opens the account screen and checks that it lists five rows and that its entries start the right
 * screens. realName is cleared first, and then row 1 must lead to RealNameActivity. Row 3 must
 * lead to recharge, and the title's right-hand text must lead to the transaction records.
 * nextStartedActivity is read once per click, so each assertion checks the intent that its own
 * click started.
 */
package net.mirerex.afanti.wallet;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.AcountRechargeActivity;
import net.mirerex.afanti.activity.RealNameActivity;
import net.mirerex.afanti.activity.selfcenter.MyAcountActivity;
import net.mirerex.afanti.activity.selfcenter.TransactionRecordsActivity;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 12: the account screen lists its menu; rows open real name, recharge and the records. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @After
    public void tearDown() {
        finishAll();
    }

    @Test
    public void menuOpensWalletScreens() {
        signIn("13800000012");
        // With an empty realName, clicking row 1 is expected to start RealNameActivity.
        PreferenceHelper.put(AppContextUtils.getAppContext(), "realName", "");
        MyAcountActivity account = start(MyAcountActivity.class);
        ListView items = (ListView) account.findViewById(R.id.account_items);
        assertEquals(5, items.getAdapter().getCount());

        // The clicks pass a null view, with the position doubling as the row id.
        items.performItemClick(null, 1, 1);
        assertEquals(RealNameActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        items.performItemClick(null, 3, 3);
        assertEquals(AcountRechargeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        account.findViewById(R.id.title_right_text).performClick();
        Intent records = nextStartedActivity();
        assertEquals(TransactionRecordsActivity.class.getName(), records.getComponent().getClassName());
    }
}
