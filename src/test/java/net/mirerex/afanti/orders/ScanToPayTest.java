/*
 * Pays a shop's pay code with U-coins, starting from a code built the way the scanner expects it.
 * The order body is turned into JSON, encrypted with AesUtils, stripped of line breaks and wrapped
 * under "data". That text goes straight to ScanActivity.handleDecodeResult once the preview
 * surface has been reported as created. The test then checks the pay screen and the result screen,
 * and that 30 of the account's 100 U-coins were taken on both the server and the "uub" preference.
 */
package net.mirerex.afanti.orders;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.ScanActivity;
import net.mirerex.afanti.activity.ScanToPayActivity;
import net.mirerex.afanti.activity.ScanToPayResultActivity;
import net.mirerex.afanti.util.AesUtils;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.Account;

/** Job 31: scan a shop's pay code and pay it in U-coins. */
@RunWith(RobolectricTestRunner.class)
public class ScanToPayTest {

    @After
    public void tearDown() {
        finishAll();
    }

    @Test
    public void scannedCodeIsPaidInUCoins() throws Exception {
        Account account = signIn("13800000310");
        // Starting at 100 makes the expected balance after paying 30 exactly 70.
        account.uub = 100;
        JSONObject body = new JSONObject().put("time", "2026-12-14 10:00:00").put("content", "洗车")
                .put("service_id", "7").put("money", "30").put("shopid", "12").put("shopName", "快洗店");
        // Line breaks are removed from the ciphertext before it is placed in the outer JSON's
        // "data" field.
        String code = new JSONObject().put("data",
                AesUtils.encrypt(new JSONObject().put("body", body).toString()).replace("\n", "")).toString();

        // The phone is on silent, so the scan plays no beep.
        ((AudioManager) AppContextUtils.getAppContext().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        ScanActivity scan = start(ScanActivity.class);
        // The preview surface comes up, the camera opens and decodes the shop's code.
        SurfaceView preview = (SurfaceView) scan.findViewById(R.id.capture_preview);
        // Robolectric does not bring a surface up by itself, so surfaceCreated is called on every
        // callback registered on the fake holder, with the preview's own holder.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The test passes the code string to the decode handler itself, so no camera frame is
        // decoded.
        scan.handleDecodeResult(code);
        ScanToPayActivity pay = startNext(5000);
        assertEquals("快洗店", ((TextView) pay.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("30", ((TextView) pay.findViewById(R.id.u_count)).getText().toString());

        pay.findViewById(R.id.submit).performClick();
        ScanToPayResultActivity result = startNext(10000);
        assertEquals("30", ((TextView) result.findViewById(R.id.uu_count)).getText().toString());
        // 100 − 30 = 70 on the server account, and the same value is written as the string "70" in
        // the "uub" preference.
        assertEquals(70, account.uub);
        assertEquals("70", PreferenceHelper.get(AppContextUtils.getAppContext(), "uub", ""));
    }
}
