/*
 * Adds a delivery address through the address list and then deletes one in two ways of opening the
 * list. The account first keeps one default address. Submitting the add form with the detail empty
 * must give the "信息不能为空" (fields can't be empty) toast. Once the detail is filled, the add screen
 * finishes. The list is then opened with an "address_id" extra naming the kept address, and again
 * with no extra. In both cases deleting the second row must leave only the kept address.
 */
package net.mirerex.afanti.wallet;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.Account;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.AddAdressActivity;
import net.mirerex.afanti.activity.ManagementAdressActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 46: adding a delivery address from the address list, then deleting another, with or without an address in use; an empty field is refused. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @After
    public void tearDown() {
        finishAll();
    }

    /**
     * Builds a fresh row view for the position from the adapter and returns its user_name text.
     */
    private static String name(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.user_name)).getText().toString();
    }

    @Test
    public void addAddressShowsInList() {
        Account account = signIn("13800000046");
        // The address kept beforehand gets id "1", which the "address_id" extra below names as the
        // address in use.
        keepAddress(account, "1", "钱七", "13900002222", "上海市浦东新区世纪大道2号", true); // kept before, the default
        ManagementAdressActivity manage = start(ManagementAdressActivity.class);
        manage.findViewById(R.id.title_right_text).performClick();
        AddAdressActivity add = startNext(5000);

        ((EditText) add.findViewById(R.id.user_name)).setText("赵六");
        ((EditText) add.findViewById(R.id.phone_number)).setText("13900001111");
        // The detail field is still empty here, so the submit must be refused with a toast.
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.address_detail)).setText("北京市海淀区中关村大街1号");
        add.findViewById(R.id.btn_submit).performClick();
        // The add screen finishing is taken as the sign that the address was saved.
        waitUntil(add::isFinishing);
        finishAll();

        // Opened as the order form opens it, naming the address in use.
        ManagementAdressActivity again = start(new Intent(RuntimeEnvironment.getApplication(), ManagementAdressActivity.class)
                .putExtra("address_id", "1"));
        ListView list = (ListView) again.findViewById(R.id.address_list);
        // The kept address is expected at position 0 and the new one at 1, so the list must hold 2
        // rows.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("钱七", name(list, 0));
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("赵六", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.address_detail)).getText().toString().contains("中关村"));

        // Deletes the new address at row 1, not the address named as in use; afterwards one row
        // remains.
        row.findViewById(R.id.delete).performClick();
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("钱七", name(list, 0));
        finishAll();

        // Opened as a gift coupon's 使用 opens it, with no address in use: deleting still works.
        keepAddress(account, "9", "孙八", "13900003333", "广州市天河区天河路3号", false);
        // Clears the earlier "删除成功" (deleted) toast, so that the wait below needs a new delete to
        // pass.
        ShadowToast.reset();
        ManagementAdressActivity plain = start(ManagementAdressActivity.class);
        ListView rows = (ListView) plain.findViewById(R.id.address_list);
        // Now the kept address and the one with id "9" are listed, and row 1, the one with id "9",
        // is deleted.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.delete).performClick();
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("钱七", name(rows, 0));
    }
}
