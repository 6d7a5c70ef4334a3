/*
 * Checks oil card management and then choosing a card as the return way. The account starts with
 * no cards, so the empty note shows first. A five-digit number is refused. A full number is added
 * once its company name has been looked up, and a second card is added and deleted from its row.
 * The return-way picker must then hand back the remaining card with result code 1.
 */
package net.mirerex.afanti.fuel;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.Account;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.OilCardManagmentActivity;
import net.mirerex.afanti.activity.SelectReturnWayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 24: add oil cards, delete one, then pick the other as the return way. */
@RunWith(RobolectricTestRunner.class)
public class OilCardTest {

    @Test
    public void addCardAndPickItAsReturnWay() {
        signIn("13800000024");
        OilCardManagmentActivity manage = start(OilCardManagmentActivity.class);
        // A fresh account has no cards, so the screen must show its empty note once loading ends.
        waitUntil(() -> manage.findViewById(R.id.no_record).isShown());

        EditText input = (EditText) manage.findViewById(R.id.input);
        input.setText("12345");
        manage.findViewById(R.id.add_btn).performClick();
        // The length check is local, so the toast is present without waiting.
        assertEquals("请输入正确的油卡号", ShadowToast.getTextOfLatestToast());

        input.setText("1000111234567890123");
        TextView company = (TextView) manage.findViewById(R.id.oil_company_name);
        // The company name is looked up as the number is entered, and adding is only tried after
        // that lookup has filled the label.
        waitUntil(() -> "中石化".equals(company.getText().toString()));
        manage.findViewById(R.id.add_btn).performClick();
        ListView list = (ListView) manage.findViewById(R.id.list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // A second card, deleted again from its row: the first card remains.
        input.setText("9000111234567890");
        waitUntil(() -> "中石油".equals(company.getText().toString()));
        manage.findViewById(R.id.add_btn).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // The row is built fresh through the adapter, so this click only works while the adapter
        // attaches the delete listener inside getView.
        list.getAdapter().getView(1, null, list).findViewById(R.id.delete).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 1);
        // The full number of the first card must survive in the row's first number part.
        assertEquals("1000111234567890123", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.number_part_one)).getText().toString());

        SelectReturnWayActivity select = start(SelectReturnWayActivity.class);
        ListView ways = (ListView) select.findViewById(R.id.list_view);
        // The picker lists two ways, and position 1 is the remaining oil card.
        waitUntil(() -> ways.getAdapter() != null && ways.getAdapter().getCount() == 2);
        shadowOf(ways).performItemClick(1);
        assertEquals(1, shadowOf(select).getResultCode());
        // The chosen card goes back to the caller as the oil_card_number extra with result code 1.
        assertEquals("1000111234567890123", shadowOf(select).getResultIntent().getStringExtra("oil_card_number"));
    }
}
