package net.mirerex.afanti.wallet;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowToast;

/** Job 46: adding a delivery address from the address list; an empty field is refused. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @After
    public void tearDown() {
        finishAll();
    }

    @Test
    public void addAddressShowsInList() {
        signIn("13800000046");
        ManagementAdressActivity manage = start(ManagementAdressActivity.class);
        manage.findViewById(R.id.title_right_text).performClick();
        AddAdressActivity add = startNext(5000);

        ((EditText) add.findViewById(R.id.user_name)).setText("赵六");
        ((EditText) add.findViewById(R.id.phone_number)).setText("13900001111");
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.address_detail)).setText("北京市海淀区中关村大街1号");
        add.findViewById(R.id.btn_submit).performClick();
        waitUntil(add::isFinishing);
        finishAll();

        ManagementAdressActivity again = start(ManagementAdressActivity.class);
        ListView list = (ListView) again.findViewById(R.id.address_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("赵六", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.address_detail)).getText().toString().contains("中关村"));
    }
}
