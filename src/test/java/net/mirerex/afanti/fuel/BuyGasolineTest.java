package net.mirerex.afanti.fuel;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.BuyGasolineActivity;
import net.mirerex.afanti.activity.GasolineOrderDetailsActivity;
import net.mirerex.afanti.activity.SelectReturnWayActivity;
import net.mirerex.afanti.domain.orders.GasoilOrderInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 20: buy a gasoline package: rules, price, return way, order, order details. */
@RunWith(RobolectricTestRunner.class)
public class BuyGasolineTest {

    @Test
    public void orderPackageReturnedToBalance() {
        signIn("13800000020");
        PreferenceHelper.put(AppContextUtils.getAppContext(), "buyOilMask", false);
        BuyGasolineActivity activity = start(BuyGasolineActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.discount);
        waitUntil(() -> pager.getAdapter() != null);
        // The stuck package (6 months at 9.5) opens first: 100 x 6 = 600, paid 570.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("570", ((TextView) activity.findViewById(R.id.total_price)).getText().toString());

        activity.findViewById(R.id.submit_order).performClick();
        assertEquals("请阅读并同意服务协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.cb_user_protocol)).setChecked(true);
        activity.findViewById(R.id.submit_order).performClick();
        assertEquals("请选择返还方式", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.rl_return_way).performClick();
        Intent pick = nextStartedActivity();
        assertEquals(SelectReturnWayActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(activity).receiveResult(pick, 1, new Intent().putExtra("oil_card_number", ""));

        activity.findViewById(R.id.submit_order).performClick();
        Intent details = waitForNextActivity(10000);
        assertEquals(GasolineOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        GasoilOrderInfo order = (GasoilOrderInfo) details.getSerializableExtra("order_info");
        assertEquals("570", order.getActualPayPrice());
        assertEquals("6", order.getMonth());
    }
}
