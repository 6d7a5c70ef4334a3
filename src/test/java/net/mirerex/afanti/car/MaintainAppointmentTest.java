/*
 * Covers the maintenance-appointment form and its records screen. The first test fills the form,
 * gets the shop and car through receiveResult instead of the picker screens, and sets the date
 * through the dialog's DatePicker. After submit it checks that the shop field is cleared, that the
 * stored appointment has UPKEEP_STATUS "2", and that the records screen shows nothing on its first
 * tab and one row on the oil-change tab. The second test seeds 22 rows straight into
 * CarActions.appointments, the server's shared state, and runs the shared failed-and-empty load
 * steps on each tab.
 */
package net.mirerex.afanti.car;

import static net.mirerex.afanti.AppTestSupport.*;
import static net.mirerex.afanti.LoadMoreSteps.*;
import static net.mirerex.afanti.car.CarForms.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.Account;
import apiserver.CarActions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.MaintainAppointmentActivity;
import net.mirerex.afanti.activity.MaintainAppointmentRecordActivity;
import net.mirerex.afanti.domain.MaintainAppointModel;
import net.mirerex.afanti.domain.PaiLiangInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 38: an oil-change appointment is submitted and shows under the oil-change records only. */
@RunWith(RobolectricTestRunner.class)
public class MaintainAppointmentTest {

    /**
     * Casts the view to EditText, so the id must name a text field.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void oilChangeAppointmentListedInItsTab() {
        signIn("13800000038");
        MaintainAppointmentActivity activity = start(MaintainAppointmentActivity.class);

        activity.findViewById(R.id.btn_submit).performClick();
        // With nothing filled in, validation stops at the first missing field, the shop.
        assertEquals("请选择店铺", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.rl_choose_shop).performClick();
        MaintainAppointModel shop = new MaintainAppointModel();
        shop.setID("101");
        shop.setU_COMPANY_NAME("东四汽车养护中心");
        // The picker screen is never run; its answer is faked as a MaintainAppointModel under
        // "shop_info", matched to the intent that the click started.
        shadowOf(activity).receiveResult(nextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("shop_info", shop));

        activity.findViewById(R.id.ll_choose_date).performClick();
        // The date dialog is the latest AlertDialog shown, the one opened by the click above.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        Calendar tomorrow = day(0, 0, 1);
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(tomorrow.get(Calendar.YEAR),
                tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets work posted by the positive button finish before the date
        // text is read.
        shadowOf(Looper.getMainLooper()).idle();
        String arrive = ((TextView) activity.findViewById(R.id.tv_choose_date)).getText().toString();
        // Only the first 10 characters are compared, because the shown arrival text starts with
        // the date and may carry more after it.
        assertEquals(text(tomorrow), arrive.substring(0, 10));

        type(activity, R.id.input_miles, "15000");
        type(activity, R.id.input_username, "张三");
        type(activity, R.id.input_car_number, "京A12345");
        type(activity, R.id.input_phone_number, "13800000038");
        activity.findViewById(R.id.ll_choose_car_type).performClick();
        PaiLiangInfo engine = new PaiLiangInfo();
        engine.setId("4");
        engine.setName("奥迪A4L 2.0T");
        engine.setPailiang("2.0T");
        shadowOf(activity).receiveResult(nextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("car_brand", "奥迪").putExtra("pailiang_info", engine));
        // Picks the oil-change kind, which the server stores as UPKEEP_STATUS "2", as checked
        // below.
        activity.findViewById(R.id.apponit_change).performClick();
        activity.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> "信息提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_choose_shop)).getText().toString());
        // Index 0 is this submission because the account is new and has no earlier appointments.
        assertEquals("2", CarActions.appointments.get("13800000038").get(0).optString("UPKEEP_STATUS"));

        MaintainAppointmentRecordActivity records = start(MaintainAppointmentRecordActivity.class);
        // The default tab shows its empty note, so the oil-change appointment is not listed there.
        waitUntil(() -> records.findViewById(R.id.no_record) != null
                && records.findViewById(R.id.no_record).getVisibility() == View.VISIBLE);
        records.findViewById(R.id.appointment_change).performClick();
        // The wrapped adapter's count leaves out header and footer views, so 1 means exactly one
        // appointment row.
        waitUntil(() -> {
            ListView list = (ListView) records.findViewById(R.id.appointment_change_list);
            return list != null && list.getAdapter() != null
                    && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1;
        });
        ListView list = (ListView) records.findViewById(R.id.appointment_change_list);
        // The header count is the position of the first data row.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("东四汽车养护中心", ((TextView) row.findViewById(R.id.shop_name)).getText().toString());
        assertEquals(arrive, ((TextView) row.findViewById(R.id.arrive_time)).getText().toString());
        assertEquals("15000公里", ((TextView) row.findViewById(R.id.miles)).getText().toString());
        assertEquals("未处理", ((TextView) row.findViewById(R.id.status_text)).getText().toString());
    }

    /** Both tabs: a non-200 reply ends a refresh and a load-more; an empty last page ends the load-more. */
    @Test
    public void recordTabsEndFailedAndEmptyLoads() throws Exception {
        Account account = signIn("13800000381");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        // The first 11 rows get UPKEEP_STATUS "1" and the last 11 get "2", so each tab sees one
        // row more than its first page of 10.
        for (int i = 0; i < 22; i++) {
            rows.add(new JSONObject().put("UPKEEP_STATUS", i < 11 ? "1" : "2").put("STATUS", "0")
                    .put("U_COMPANY_NAME", "东四汽车养护中心").put("ARRVICE_TIME", "2030-01-02 09:00")
                    .put("ADD_TIME", "2030-01-01 09:00").put("KM", "15000"));
        }
        // The list object itself is stored as server state, so removing from rows later changes
        // what the server returns.
        CarActions.appointments.put(account.mobile, rows);
        MaintainAppointmentRecordActivity records = start(MaintainAppointmentRecordActivity.class);
        waitUntil(() -> records.findViewById(R.id.maintain_appointment_list) != null);
        // Removes a status "1" row, which leaves the first tab with exactly one page, so its
        // second page comes back empty.
        endLoads(records, R.id.maintain_appointment_list, () -> rows.remove(0));
        records.findViewById(R.id.appointment_change).performClick();
        waitUntil(() -> records.findViewById(R.id.appointment_change_list) != null);
        // After the first removal 21 rows remain and the last is still a status "2" row, so this
        // removal trims the oil-change tab the same way.
        endLoads(records, R.id.appointment_change_list, () -> rows.remove(rows.size() - 1));
    }

    /**
     * On the shown tab's first page of 10 rows of 11: a non-200 reply (500) ends a refresh and a
     * load-more; then, once dropRow takes a row off the server, the empty second page ends the load.
     */
    private static void endLoads(Activity records, int listId, Runnable dropRow) {
        ListView list = (ListView) records.findViewById(listId);
        // 11 adapter items means the first page of 10 rows has loaded, plus one item that is not a
        // row.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 11);
        endsFailedAndEmptyLoads(list, "upKeeperRecord", dropRow);
    }
}
