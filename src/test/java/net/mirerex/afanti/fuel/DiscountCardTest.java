/*
 * Two tests of the discount oil card. The first binds a card in the screen's city. It checks the
 * empty-number toast, then the asynchronous rejection of a bad number, then that a good number
 * hides the discount options and shows the bound card. The second opens the station list for an
 * area, searches it down to one station and taps it. The test instance subscribes to EventBus only
 * around that tap, receives the posted station in onEvent, and checks the name and that the screen
 * finishes.
 */
package net.mirerex.afanti.fuel;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.DiscountOilCardStationActivity;
import net.mirerex.afanti.activity.DiscountRefuelingCardActivity;
import net.mirerex.afanti.domain.GasStationBean;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 25: bind a discount oil card in a city; pick a discount-card station. */
@RunWith(RobolectricTestRunner.class)
public class DiscountCardTest {

    @After
    public void closeScreens() {
        finishAll();
    }

    @Test
    public void bindCardForCity() {
        signIn("13800000025");
        DiscountRefuelingCardActivity activity = start(DiscountRefuelingCardActivity.class);
        waitUntil(() -> activity.findViewById(R.id.Et_oil_card_number) != null);
        // The city label and its discount are shown once the screen has finished loading.
        assertEquals("重庆(9.5折)", ((TextView) activity.findViewById(R.id.tv_city1)).getText().toString());

        EditText card = (EditText) activity.findViewById(R.id.Et_oil_card_number);
        activity.findViewById(R.id.submit).performClick();
        assertEquals("中石油卡号不能为空", ShadowToast.getTextOfLatestToast());

        card.setText("123");
        activity.findViewById(R.id.submit).performClick();
        // A short number passes the local empty check but is rejected later, so the toast is
        // awaited.
        waitUntil(() -> "油卡号不正确".equals(ShadowToast.getTextOfLatestToast()));

        card.setText("9123456789012345");
        activity.findViewById(R.id.submit).performClick();
        // After binding, the discount choices are hidden and the card number is shown in their
        // place.
        waitUntil(() -> activity.findViewById(R.id.discount_way).getVisibility() == View.GONE);
        assertEquals("9123456789012345", ((TextView) activity.findViewById(R.id.oil_card_number)).getText().toString());
    }

    /**
     * Holds the station posted during the tap, written by onEvent and read right after; it stays
     * set across tests.
     */
    public static GasStationBean picked;

    /**
     * EventBus calls onEvent methods of registered subscribers for posted events of the matching
     * type.
     */
    public void onEvent(GasStationBean station) {
        picked = station;
    }

    @Test
    public void searchAndPickStation() {
        signIn("13800000026");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscountOilCardStationActivity.class);
        // The station list is loaded for the area id passed in this extra.
        intent.putExtra("flag_area_id", "1");
        DiscountOilCardStationActivity activity = start(intent);
        ListView list = (ListView) activity.findViewById(R.id.gas_station_info_list);
        // Counts stations only, excluding header rows.
        waitUntil(() -> list.getCount() - list.getHeaderViewsCount() == 4);

        ((EditText) activity.findViewById(R.id.search_key_word)).setText("观音桥");
        // Runs the search directly with the keyword typed above; the handler is given no view.
        activity.onSearch(null);
        waitUntil(() -> list.getCount() - list.getHeaderViewsCount() == 1);

        // The subscriber is registered only around the tap, so picked is set by the event that tap
        // posts.
        EventBus.getDefault().register(this);
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        EventBus.getDefault().unregister(this);
        assertEquals("中石化观音桥加油站", picked.getNAME());
        // Picking a station closes the list screen.
        assertTrue(activity.isFinishing());
    }
}
