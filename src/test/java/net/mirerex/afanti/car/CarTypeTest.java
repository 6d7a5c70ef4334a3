/*
 * Drives the three-screen car picker under Robolectric. The brand list, filtered by typed text,
 * starts the model screen for a result, and that screen starts the engine-size screen for a
 * result. The test hands each result back with receiveResult, innermost first, so the brand screen
 * ends up holding the brand, model, engine info and model id. A second test serves a 500 for
 * car_model and checks that the cached model file keeps exactly the bytes written into it.
 */
package net.mirerex.afanti.car;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import apiserver.ApiReply;
import apiserver.AppActions;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.mirerex.afanti.AFanTiApplication;
import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.CarTypeBrandDetailActivity;
import net.mirerex.afanti.activity.CarTypePaiLiangActivity;
import net.mirerex.afanti.activity.SelectCarTypeBrandActivity;
import net.mirerex.afanti.domain.PaiLiangInfo;
import net.mirerex.afanti.util.AppContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 40: brand (searched in the A-Z list), model, engine size; the pick returns to the caller. */
@RunWith(RobolectricTestRunner.class)
public class CarTypeTest {

    /**
     * Builds the row's view and clicks it, passing the position as the id as well, so the list's
     * item-click listener runs even for a row that is not laid out on screen.
     */
    private static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void pickBrandModelAndEngine() {
        SelectCarTypeBrandActivity brands = start(SelectCarTypeBrandActivity.class);
        ListView brandList = (ListView) brands.findViewById(R.id.brand_list);
        // More than one row means the brand data has arrived and the A-Z list is filled.
        waitUntil(() -> brandList.getAdapter() != null && brandList.getAdapter().getCount() > 1);

        ((EditText) brands.findViewById(R.id.et)).setText("奥迪");
        // Typing the brand filters the list down to a single row, so position 0 is that brand.
        assertEquals(1, brandList.getAdapter().getCount());
        tapRow(brandList, 0);
        ShadowActivity.IntentForResult toDetail = shadowOf(brands).getNextStartedActivityForResult();
        assertEquals("奥迪", toDetail.intent.getStringExtra("car_brand"));

        CarTypeBrandDetailActivity detail = start(toDetail.intent);
        tapRow((ListView) detail.findViewById(R.id.car_type_names), 1); // row 0 heads the domestic models
        ShadowActivity.IntentForResult toEngine = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals("奥迪A4L", toEngine.intent.getStringExtra("car_model"));

        CarTypePaiLiangActivity engines = start(toEngine.intent);
        tapRow((ListView) engines.findViewById(R.id.car_type_names), 1);
        assertTrue(engines.isFinishing());

        // The detail screen must receive the engine result before it has its own result intent to
        // pass back to the brand screen, so the order of these two calls matters.
        shadowOf(detail).receiveResult(toEngine.intent, Activity.RESULT_OK, shadowOf(engines).getResultIntent());
        shadowOf(brands).receiveResult(toDetail.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        Intent picked = shadowOf(brands).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(brands).getResultCode());
        assertEquals("奥迪", picked.getStringExtra("car_brand"));
        assertEquals("奥迪A4L", picked.getStringExtra("car_model"));
        PaiLiangInfo info = (PaiLiangInfo) picked.getSerializableExtra("pailiang_info");
        assertEquals("2.0T", info.getPailiang());
        // The model id travels as an int extra and must match the id inside the engine info.
        assertEquals(info.getId(), picked.getIntExtra("car_model_id", 0));
    }

    @Test
    public void errorReplyKeepsTheCachedModels() throws Exception {
        // Writes the server's own model reply into the cache file first, so the final comparison
        // has known content to check against.
        String cached = AppActions.carModels().toString();
        File cache = new File(AppContextUtils.getAppContext().getCacheDir(), "car_model");
        Files.write(cache.toPath(), cached.getBytes(StandardCharsets.UTF_8));
        // Clears the brand list held by the application, so the new screen has to ask the server
        // instead of reusing that data.
        AFanTiApplication.setCarBrandList(null);
        server().on("car_model", req -> ApiReply.status(500, "服务器繁忙"));
        try {
            // Counting requests before the start lets the wait below notice only a new request,
            // not earlier ones.
            int asked = server().count("car_model");
            start(SelectCarTypeBrandActivity.class);
            waitUntil(() -> server().count("car_model") > asked);
            // Lets two more seconds of wall time pass after the request, so the error reply is
            // handled before the file is read.
            long replied = System.currentTimeMillis() + 2000;
            waitUntil(() -> System.currentTimeMillis() > replied);
        } finally {
            // Runs in finally so the 500 handler does not carry over into later tests, even when a
            // wait fails.
            AppActions.register(server()); // the server's own handlers again
        }
        assertEquals(cached, new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8));
    }
}
