/*
 * Edits the nickname, plate and head image through the app's own dialogs, submits, and checks
 * three places: the server Account, the bytes the server serves at headUrl, and the stored
 * preferences. typeInDialog always acts on the latest AlertDialog, so each call must come right
 * after the tap that opens the dialog.
 */
package net.mirerex.afanti.account;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import apiserver.Account;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.selfcenter.EditSelfInfoActivity;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 7: edit nickname, plate and head image, submit; the server and the stored profile change. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static void typeInDialog(String text) {
        // Expects the latest dialog to have an EditText with id content.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.content)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // runFor(0) lets the confirm handler's queued work run before the next step reads state.
        runFor(0);
    }

    @Test
    public void editProfileWithHeadImage() throws Exception {
        Account account = signIn("13800000007");
        EditSelfInfoActivity activity = start(EditSelfInfoActivity.class);

        activity.findViewById(R.id.rl_nickname).performClick();
        typeInDialog("阿凡");
        activity.findViewById(R.id.rl_car_number).performClick();
        typeInDialog("123");
        // After the rejected plate, the next typeInDialog writes into whichever dialog is now the
        // latest and confirms the valid plate.
        assertEquals("请输入合法的车牌号", ShadowToast.getTextOfLatestToast());
        typeInDialog("京A12345");

        activity.findViewById(R.id.head).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).findViewById(R.id.btn_pick_photo).performClick();
        Intent pick = nextStartedActivity();
        Bitmap photo = Bitmap.createBitmap(92, 92, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        activity.findViewById(R.id.title_right_text).performClick();
        // The screen finishes only after the submit completes, so the account fields are read
        // after this wait.
        waitUntil(activity::isFinishing);
        assertEquals("阿凡", account.name);
        assertEquals("京A12345", account.carNum);
        // The head image URL must point at the fake server, so the download below is served by it.
        assertTrue(account.headUrl.startsWith(server().baseUrl()));
        // The server serves the picture picked (as the app uploads it, a PNG) at the URL it answered.
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // Compressing the same bitmap at quality 100 gives the expected bytes. The check compares
        // every byte, so a change in the upload's format or quality fails it.
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        assertArrayEquals(png.toByteArray(), new java.net.URL(account.headUrl).openStream().readAllBytes());
        // The stored preferences must match the server values, and the mobile key must still hold
        // the signed-in number.
        assertEquals(account.headUrl, PreferenceHelper.get(AppContextUtils.getAppContext(), "head_url", ""));
        assertEquals("京A12345", PreferenceHelper.get(AppContextUtils.getAppContext(), "car_num", ""));
        assertEquals("13800000007", PreferenceHelper.get(AppContextUtils.getAppContext(), "mobile", ""));
    }
}
