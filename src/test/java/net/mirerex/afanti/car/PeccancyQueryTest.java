/*
 * Checks the traffic-fine query form and its result screen. submit clicks the button and starts a
 * fresh result activity from the intent that was fired, so each attempt gets its own result
 * screen. After waiting for the form's city data to be saved under wzcx_time_info, the test walks
 * the empty-plate, empty-engine and short-engine toasts, a mismatch reply, a result with two
 * fines, and a dropped connection.
 */
package net.mirerex.afanti.car;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.PeccancyQueryActivity;
import net.mirerex.afanti.activity.PeccancyQueryResultActivity;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 34: plate and engine number (as the city asks) give the car's traffic fines. */
@RunWith(RobolectricTestRunner.class)
public class PeccancyQueryTest {

    private static PeccancyQueryResultActivity submit(PeccancyQueryActivity query) {
        query.findViewById(R.id.btn_submit).performClick();
        Intent next = nextStartedActivity();
        // Checking the target first makes sure a submit that stopped at a validation toast cannot
        // pass as a query.
        assertEquals(PeccancyQueryResultActivity.class.getName(), next.getComponent().getClassName());
        return start(next);
    }

    @Test
    public void finesOfPlate() {
        signIn("13800000034");
        PeccancyQueryActivity query = start(PeccancyQueryActivity.class);
        // Waits until the screen has stored its city data in preferences, so the engine-number
        // checks below run with that data loaded.
        waitUntil(() -> !"".equals(PreferenceHelper.get(AppContextUtils.getAppContext(), "wzcx_time_info", "")));
        EditText plate = (EditText) query.findViewById(R.id.input_car_number);
        EditText engine = (EditText) query.findViewById(R.id.input_engine_number);

        query.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        plate.setText("A12345");
        query.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入发动机号", ShadowToast.getTextOfLatestToast());

        // Beijing asks for the engine number's last 6 characters; a shorter one is not sent.
        engine.setText("12345");
        query.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入正确的发动机号", ShadowToast.getTextOfLatestToast());
        // No started intent confirms that the short engine number never reached the result screen.
        assertNull(nextStartedActivity());

        engine.setText("E88000000");
        PeccancyQueryResultActivity wrong = submit(query);
        waitUntil(() -> "车辆信息不匹配，请核对发动机号或车架号".equals(ShadowToast.getTextOfLatestToast()));
        // For the mismatch reply, the error toast appears and the fine list stays hidden.
        assertEquals(View.GONE, wrong.findViewById(R.id.lv_peccancy).getVisibility());

        engine.setText("E88123456");
        PeccancyQueryResultActivity result = submit(query);
        ListView list = (ListView) result.findViewById(R.id.lv_peccancy);
        // The matching engine number returns two fines from the test server.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("北京市朝阳区建国路", ((TextView) row.findViewById(R.id.tv_item_address)).getText().toString());

        // A dropped network hides the spinner and says so.
        server().failNext.add("wzxc");
        // With wzxc queued in failNext, this submit's request fails, so the screen must show the
        // network toast and hide progress_bar.
        PeccancyQueryResultActivity failed = submit(query);
        waitUntil(() -> "网络异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, failed.findViewById(R.id.progress_bar).getVisibility());
    }
}
