/*
 * Seeds the server's check-in dates for an account and opens the month's record screen, then
 * checks its count and today's cell. It then starts the same screen with extras that make it show
 * the share dialog. The UMSocialService result code is set to 200, the share is clicked, and the
 * test checks the "coupans" preference, the toast, the dismissed dialog and the cleared
 * "firstCheckInAndShare" flag.
 */
package net.mirerex.afanti.account;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import apiserver.Account;
import apiserver.AppActions;

import com.umeng.socialize.controller.UMSocialService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TreeSet;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.selfcenter.CheckInRecordActivity;
import net.mirerex.afanti.domain.CheckInRecordInfo;
import net.mirerex.afanti.domain.ShareInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 9: the check-in record of the month, and sharing a check-in for the share award. */
@RunWith(RobolectricTestRunner.class)
public class CheckInShareTest {

    @Test
    public void checkInRecordsThenShareForAward() {
        Account account = signIn("13800000009");
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Dates use the yyyy-MM-dd form of the local calendar.
        String today = format.format(day.getTime());
        TreeSet<String> days = new TreeSet<String>();
        days.add(today);
        // The second date is yesterday.
        day.add(Calendar.DAY_OF_MONTH, -1);
        days.add(format.format(day.getTime()));
        // A further −2 days gives three days ago. This leaves a gap, so only today and yesterday
        // are consecutive.
        day.add(Calendar.DAY_OF_MONTH, -2);
        days.add(format.format(day.getTime()));
        // The server's check-in dates for the mobile are replaced by this sorted set.
        AppActions.signDates.put(account.mobile, days);

        CheckInRecordActivity records = start(CheckInRecordActivity.class);
        waitUntil(() -> ((GridView) records.findViewById(R.id.check_in_records)).getAdapter() != null);
        // "2" is expected for these three dates.
        assertEquals("2", ((TextView) records.findViewById(R.id.day_count)).getText().toString());
        // The grid holds one item per day of the month from day 1, so today's index is the day of
        // the month minus one. For example, the 15th is index 14.
        int todayIndex = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        CheckInRecordInfo todayRecord = (CheckInRecordInfo) ((GridView) records.findViewById(R.id.check_in_records))
                .getAdapter().getItem(todayIndex);
        assertTrue(todayRecord.isChecked());

        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle("签到有礼");
        shareInfo.setContent("我在签到");
        shareInfo.setUrl(server().baseUrl() + "/api/share.html");
        ArrayList<CheckInRecordInfo> list = new ArrayList<CheckInRecordInfo>();
        list.add(todayRecord);
        // The key "check_in_recrod" is spelled as the screen reads it. The screen shows the share
        // dialog on start.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckInRecordActivity.class)
                .putExtra("sign_type", "1").putExtra("sign_num", "3").putExtra("sign_title", "已连续签到3天")
                .putExtra("sign_info", "分享领优惠券").putExtra("share_info", shareInfo)
                .putExtra("check_in_recrod", list);
        CheckInRecordActivity shared = start(intent);
        // The share dialog is shown during start, so it is taken without waiting.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("已连续签到3天", ((TextView) dialog.findViewById(R.id.total_registration)).getText().toString());

        // Code 200 is a successful share. It is reset in finally to the cancelled code, the
        // default other tests expect.
        UMSocialService.setResultCode(200);
        try {
            dialog.findViewById(R.id.weibo).performClick();
            // The share award lands as "coupans" = "1" once the server answers.
            waitUntil(() -> "1".equals(PreferenceHelper.get(AppContextUtils.getAppContext(), "coupans", "")));
        } finally {
            UMSocialService.setResultCode(UMSocialService.CODE_CANCELLED);
        }
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The dialog closes after the successful share.
        assertFalse(dialog.isShowing());
        assertFalse((Boolean) PreferenceHelper.get(AppContextUtils.getAppContext(), "firstCheckInAndShare", true));
    }
}
