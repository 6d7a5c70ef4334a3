/*
 * Tests for choosing a maintenance shop from a list or from a map. locate() starts the location
 * client and waits until a fix has written a latitude to preferences. Only then is the activity
 * built, since the screen reads the stored city and position when it starts. The afanti.lat and
 * afanti.lng system properties move the fix to another city. tearDown destroys the activity, stops
 * the client and clears those properties, so each test begins from the default position. The last
 * test swaps the server's "shop" replies and restores them through MapActions.register.
 */
package net.mirerex.afanti.maps;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import apiserver.ApiReply;
import apiserver.MapActions;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.SelectShopActivity;
import net.mirerex.afanti.adapter.ShopListAdapter;
import net.mirerex.afanti.domain.MaintainAppointModel;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.LocationManager;
import net.mirerex.afanti.util.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 41: pick a maintenance shop from the list or from the map. */
@RunWith(RobolectricTestRunner.class)
public class SelectShopTest {

    /**
     * Each test assigns this before it ends, because tearDown calls methods on it without checking
     * for null.
     */
    private ActivityController<SelectShopActivity> controller;

    @After
    public void tearDown() {
        // The activity is taken through pause, stop and destroy in lifecycle order.
        controller.pause().stop().destroy();
        LocationManager.locationClient.stop();
        // These properties are set only by the outside-Beijing test. Clearing them keeps later
        // tests at the default location.
        System.clearProperty("afanti.lat");
        System.clearProperty("afanti.lng");
    }

    private void locate() {
        LocationManager.init();
        LocationManager.locationClient.start();
        // The fix arrives on the location client's own schedule, so the test polls until a
        // latitude has been stored.
        waitUntil(() -> !"".equals(PreferenceHelper.get(AppContextUtils.getAppContext(), "current_latitude", "")));
    }

    @Test
    public void listsShopsNearestFirstAndPicksOneOnTheMap() {
        signIn("13800000041");
        // The start screen's location fix stores the city and position this screen reads.
        locate();
        assertEquals("北京", PreferenceHelper.get(AppContextUtils.getAppContext(), "current_city", ""));

        controller = Robolectric.buildActivity(SelectShopActivity.class).setup();
        SelectShopActivity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.shop_list);
        // The list wraps ShopListAdapter in a HeaderViewListAdapter. Ten rows in the wrapped
        // adapter mark the first page as loaded.
        waitUntil(() -> list.getAdapter() != null
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 10);
        ShopListAdapter adapter = (ShopListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals("王府井汽车服务站", ((MaintainAppointModel) adapter.getItem(0)).getU_COMPANY_NAME());
        // Distances are kept as strings with two decimals, so the check compares text, not a
        // number.
        assertEquals("0.51", ((MaintainAppointModel) adapter.getItem(0)).getKm());

        // The map shows every shop of the city; the chosen one goes back to the caller.
        activity.findViewById(R.id.title_right_btn).performClick();
        BaiduMap map = ((MapView) activity.findViewById(R.id.map_view)).getMap();
        // The map shows 13 markers while the list's first page holds 10, so the map is not limited
        // to the loaded page.
        assertEquals(13, map.getMarkers().size());
        Marker marker = null;
        // Markers are matched by exact LatLng equality. If no position matches, marker stays null.
        for (Marker m : map.getMarkers()) {
            if (m.getPosition().equals(new LatLng(39.9070, 116.4290))) {
                marker = m;
            }
        }
        map.performMarkerClick(marker);
        TextView name = (TextView) map.getShownInfoWindow().getView().findViewById(R.id.shop_name);
        assertEquals("建国门汽车快修", name.getText().toString());
        map.getShownInfoWindow().getView().findViewById(R.id.select_this_shop).performClick();

        // The picked shop returns to the caller with result code 1 and the model in the shop_info
        // extra.
        assertEquals(1, shadowOf(activity).getResultCode());
        MaintainAppointModel shop = (MaintainAppointModel) shadowOf(activity).getResultIntent().getSerializableExtra("shop_info");
        assertEquals("102", shop.getID());
    }

    @Test
    public void outsideBeijingTellsTheServiceIsNotOfferedAndAsksNothing() {
        signIn("13800000042");
        System.setProperty("afanti.lat", "29.5630");
        System.setProperty("afanti.lng", "106.5516");
        locate();
        assertEquals("重庆", PreferenceHelper.get(AppContextUtils.getAppContext(), "current_city", ""));
        // The "shop" request count is taken before the screen starts, so the later equal count
        // shows the screen sent no shop request.
        int asked = server().count("shop");

        controller = Robolectric.buildActivity(SelectShopActivity.class).setup();
        // A fixed wait is used here because the test expects nothing to happen. Polling for an
        // event would have nothing to wait for.
        runFor(500);
        TextView remind = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.remind_content);
        assertEquals("亲,您所在的地区暂不支持该服务", remind.getText().toString());
        assertEquals(asked, server().count("shop"));
    }

    @Test
    public void failedOrEmptyLoadMoreEndsTheFooter() {
        signIn("13800000043");
        locate();
        // The first page is lost on the network, so the load-more footer stays on the list.
        server().failNext.add("shop");
        controller = Robolectric.buildActivity(SelectShopActivity.class).setup();
        SelectShopActivity activity = controller.get();
        // The queued failure leaves failNext once the first-page request has been made, which is
        // the sign that the load has failed.
        waitUntil(() -> !server().failNext.contains("shop"));
        ListView list = (ListView) activity.findViewById(R.id.shop_list);
        // The footer is the adapter's last item. getView returns its view so its text can be read
        // and it can be clicked.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        TextView footerText = (TextView) footer.findViewById(in.srain.cube.R.id.cube_views_load_more_default_footer_text_view);

        // Page 2 answers status 500: the footer shows the message.
        server().on("shop", req -> ApiReply.status(500, "服务器繁忙"));
        // The finally block restores the normal map handlers even if the wait fails, so later
        // steps and tests get ordinary replies.
        try {
            footer.performClick();
            waitUntil(() -> "服务器繁忙".equals(footerText.getText().toString()));
        } finally {
            MapActions.register(server());
        }
        // Chongqing has 2 shops, so its page 2 is empty: the footer ends as empty.
        PreferenceHelper.put(AppContextUtils.getAppContext(), "current_city", "重庆");
        footer.performClick();
        String loadedEmpty = activity.getString(in.srain.cube.R.string.cube_views_load_more_loaded_empty);
        waitUntil(() -> loadedEmpty.equals(footerText.getText().toString()));
    }
}
