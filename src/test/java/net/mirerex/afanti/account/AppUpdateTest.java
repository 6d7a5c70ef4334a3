/*
 * Checks the About screen's update check against the server, then the download service that
 * follows it. The first check runs with the server's default version and expects the up-to-date
 * toast; the test then raises the server's latest version and force flag and puts them back in a
 * finally block. The required-update dialog's text, its refusal to be cancelled and the stored APK
 * URL are checked, and that URL is passed to DownloadService twice: once with room on external
 * storage, expecting an install intent for the written file, and once with too little room,
 * expecting a toast and no install.
 */
package net.mirerex.afanti.account;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import apiserver.AppActions;

import java.io.File;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.selfcenter.AboutActivity;
import net.mirerex.afanti.service.DownloadService;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** Job 4: the About screen finds a newer version, and the download service fetches and installs it. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @Test
    public void checkForUpdateThenDownload() {
        // With the server's defaults the check finds nothing newer, so only a toast is expected.
        AboutActivity about = start(AboutActivity.class);
        about.findViewById(R.id.rl_check_update).performClick();
        waitUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // A required update: its dialog cannot be left with Back.
        AppActions.latestVersion = "1.2";
        AppActions.forceUpdate = "1";
        // The version fields are static on the server, so finally restores them for later tests
        // even if the wait times out.
        try {
            about.findViewById(R.id.rl_check_update).performClick();
            waitUntil(() -> ShadowAlertDialog.getLatestDialog() != null
                    && ShadowAlertDialog.getLatestDialog().findViewById(R.id.btn_go_update) != null);
        } finally {
            AppActions.latestVersion = "1.0";
            AppActions.forceUpdate = "0";
        }
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("新版本 v1.2", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // A dialog that is not cancelable ignores Back.
        assertFalse(shadowOf(dialog).isCancelable());
        // The update check leaves the APK's URL in the new_app_url preference; the service below
        // is started with it.
        String apkUrl = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "new_app_url", "");
        assertTrue(apkUrl.endsWith("/apk/app-1.2.apk"));

        // The phone's storage: mounted, with room for the file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File storage = Environment.getExternalStorageDirectory();
        // The three counts give the storage's total, free and available blocks, enough here for
        // the file to fit.
        ShadowStatFs.registerStats(storage, 100000, 100000, 100000);
        // The service is built and started directly with the URL extra rather than through the
        // dialog's button.
        Robolectric.buildService(DownloadService.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadService.class).putExtra("new_app_url", apkUrl))
                .create().startCommand(0, 1);
        Intent install = waitForNextActivity(10000);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        File apk = new File(storage, "AFanTi.apk");
        // The install intent must point at AFanTi.apk in the storage root, and the file must hold
        // downloaded bytes.
        assertEquals(apk.getPath(), install.getData().getPath());
        assertTrue(apk.length() > 0);

        // Too little room for the file: the download stops at its first progress, and nothing is installed.
        ShadowStatFs.registerStats(storage, 100, 10, 10);
        Robolectric.buildService(DownloadService.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadService.class).putExtra("new_app_url", apkUrl))
                .create().startCommand(0, 1);
        waitUntil(() -> ShadowToast.showedToast("SD卡空间不足"));
        // runFor lets app time pass so that a late install would already have been started before
        // the check.
        runFor(2000);
        assertEquals(null, nextStartedActivity());
    }
}
