/*
 * Covers the oil-recommendation screen. Tapping the car-type row starts the car picker. One test
 * walks the real picker screens to an imported model, hands each result back innermost first and
 * expects the import badge. The other tests skip the picker by feeding pickedCar's intent to
 * receiveResult. They check the oil list and the model id saved to preferences and to the server
 * account, then the oil's web dialog and the order intent. They also check how the load-more
 * footer and pull-to-refresh end after a lost first page, an empty second page and a 400 reply.
 */
package net.mirerex.afanti.car;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.Account;

import in.srain.cube.views.ptr.PtrFrameLayout;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.CarTypeBrandDetailActivity;
import net.mirerex.afanti.activity.CarTypePaiLiangActivity;
import net.mirerex.afanti.activity.OrderDetailsActivity;
import net.mirerex.afanti.activity.RecommendMachineOilActivity;
import net.mirerex.afanti.activity.SelectCarTypeBrandActivity;
import net.mirerex.afanti.domain.PaiLiangInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 39: picking the car stores it (checkcartype) and lists the oils for its engine (buyoil); an imported car shows the import badge. */
@RunWith(RobolectricTestRunner.class)
public class RecommendMachineOilTest {

    /**
     * Builds the row's view and clicks it with the position as its id, so the item-click listener
     * runs without the row being on screen.
     */
    private static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void importBadgeForPickedImportedCar() {
        signIn("13800000139");
        RecommendMachineOilActivity activity = start(RecommendMachineOilActivity.class);
        ((View) activity.findViewById(R.id.car_type).getParent()).performClick();
        Intent toBrands = nextStartedActivity();
        SelectCarTypeBrandActivity brands = start(toBrands);
        ListView brandList = (ListView) brands.findViewById(R.id.brand_list);
        waitUntil(() -> brandList.getAdapter() != null && brandList.getAdapter().getCount() > 1);
        ((EditText) brands.findViewById(R.id.et)).setText("大众");
        // Typing 大众 filters the brand list, so row 0 is that brand.
        tapRow(brandList, 0);
        Intent toDetail = nextStartedActivity();
        CarTypeBrandDetailActivity detail = start(toDetail);
        // Heading rows count as positions, so the imported model sits at position 3.
        tapRow((ListView) detail.findViewById(R.id.car_type_names), 3); // 国产, 帕萨特, 进口, 途锐
        Intent toEngine = nextStartedActivity();
        CarTypePaiLiangActivity engines = start(toEngine);
        tapRow((ListView) engines.findViewById(R.id.car_type_names), 0); // 3.0T

        // Each screen builds its result intent only after receiving the one from the screen it
        // started, so results go back innermost first.
        shadowOf(detail).receiveResult(toEngine, Activity.RESULT_OK, shadowOf(engines).getResultIntent());
        shadowOf(brands).receiveResult(toDetail, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        shadowOf(activity).receiveResult(toBrands, Activity.RESULT_OK, shadowOf(brands).getResultIntent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.icon_import).getVisibility());
    }

    /** What the car picker answers for 奥迪A4L 1.8T (2015, domestic), model id 3. */
    private static Intent pickedCar() {
        PaiLiangInfo engine = new PaiLiangInfo();
        engine.setId("3");
        engine.setName("奥迪A4L 1.8T");
        engine.setPailiang("1.8T");
        engine.setYear("2015");
        engine.setChanDi("1");
        // The model id 3 is given both as the engine info's string id and as the int extra
        // car_model_id.
        return new Intent().putExtra("car_brand", "奥迪").putExtra("car_model", "奥迪A4L").putExtra("car_model_id", 3)
                .putExtra("car_brand_logo_url", server().imageUrl("car_A")).putExtra("pailiang_info", engine);
    }

    @Test
    public void oilsForPickedCar() {
        Account account = signIn("13800000039");
        RecommendMachineOilActivity activity = start(RecommendMachineOilActivity.class);
        // Until a car is picked, the oil-volume view is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.oil_volume).getVisibility());

        ((View) activity.findViewById(R.id.car_type).getParent()).performClick();
        shadowOf(activity).receiveResult(nextStartedActivity(), Activity.RESULT_OK, pickedCar());

        ListView list = (ListView) activity.findViewById(R.id.recomment_list);
        // Seven rows in the wrapped adapter, not counting header or footer views, means the oils
        // for this engine have loaded.
        waitUntil(() -> list.getAdapter() != null
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 7);
        assertEquals("5L", ((TextView) activity.findViewById(R.id.oil_volume_text)).getText().toString());
        // The pick is saved both to preferences and, through checkcartype, on the server's
        // account.
        waitUntil(() -> "3".equals(PreferenceHelper.get(AppContextUtils.getAppContext(), "car_model_id", "")));
        assertEquals("3", account.carModelId);

        int first = list.getHeaderViewsCount() + 1; // row 0 heads the recommended oils
        View row = list.getAdapter().getView(first, null, list);
        // Tapping an oil row opens a dialog with a web view.
        list.performItemClick(row, first, first);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.web_view));

        // The buy button in the same row starts the order screen, passing the picked model id as
        // car_type_id.
        row.findViewById(R.id.buy).performClick();
        Intent order = nextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("3", order.getStringExtra("car_type_id"));
    }

    @Test
    public void emptyLoadMoreAndFailedRefreshEndTheirIndicators() {
        signIn("13800000239");
        RecommendMachineOilActivity activity = start(RecommendMachineOilActivity.class);
        // The first page is lost on the network, so the footer may still load more; the server has
        // no second page.
        server().failNext.add("buyoil");
        ((View) activity.findViewById(R.id.car_type).getParent()).performClick();
        // With buyoil queued to fail, the first page request after this pick is lost on the
        // network.
        shadowOf(activity).receiveResult(nextStartedActivity(), Activity.RESULT_OK, pickedCar());
        // The entry leaves failNext once it has been used, which marks the failed request as done.
        waitUntil(() -> !server().failNext.contains("buyoil"));
        ListView list = (ListView) activity.findViewById(R.id.recomment_list);
        // The adapter's last item is the load-more footer.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        TextView footerText = (TextView) footer.findViewById(in.srain.cube.R.id.cube_views_load_more_default_footer_text_view);
        // Clicking the footer asks for the next page; the server has none, so the footer shows the
        // library's loaded-empty text.
        footer.performClick();
        String loadedEmpty = activity.getString(in.srain.cube.R.string.cube_views_load_more_loaded_empty);
        waitUntil(() -> loadedEmpty.equals(footerText.getText().toString()));

        // A car the server does not know is answered with status 400: the refresh ends too.
        runFor(3000);
        ((View) activity.findViewById(R.id.car_type).getParent()).performClick();
        // Only the model id differs from the earlier pick, so the new reply differs through that
        // id alone.
        shadowOf(activity).receiveResult(nextStartedActivity(), Activity.RESULT_OK, pickedCar().putExtra("car_model_id", 99999));
        PtrFrameLayout frame = (PtrFrameLayout) activity.findViewById(R.id.load_more_list_view_ptr_frame);
        waitUntil(() -> ShadowToast.showedToast("未找到该车型"));
        // Gives the frame another second after the toast before checking that the refresh has
        // stopped.
        runFor(1000);
        assertFalse(frame.isRefreshing());
    }
}
