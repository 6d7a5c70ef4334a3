/*
 * Checks that the check-form upload screen rejects submits in order: first when no car model is in
 * the profile, then when no photo is picked. It then answers the photo picker with a PNG served
 * through a registered content URI and submits. The test waits for the success toast, a stored
 * policy_url pointing at the test server, and an upload whose byte length equals the PNG's.
 */
package net.mirerex.afanti.car;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import apiserver.CarActions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.UploadCheckFormActivity;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 42: with a car in the profile, a picked photo of the check form is uploaded. */
@RunWith(RobolectricTestRunner.class)
public class UploadCheckFormTest {

    @Test
    public void uploadPickedPhoto() {
        signIn("13800000042");
        UploadCheckFormActivity activity = start(UploadCheckFormActivity.class);

        activity.findViewById(R.id.btn_submit).performClick();
        // The car check comes first, before any check on the photo.
        assertEquals("请先完善个人信息中的车型", ShadowToast.getTextOfLatestToast());

        // Writes the model id straight into preferences, where the screen reads it on the next
        // submit.
        PreferenceHelper.put(AppContextUtils.getAppContext(), "car_model_id", "3");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请先选择检查单照片", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.check_form_image).performClick();
        Intent pick = nextStartedActivity();
        // The photo is requested with a generic GET_CONTENT picker intent.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 60 by 80 bitmap compressed to PNG supplies real image bytes.
        Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/42");
        // The content resolver shadow serves these bytes when the activity opens the URI.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        activity.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((String) PreferenceHelper.get(AppContextUtils.getAppContext(), "policy_url", ""))
                .startsWith(server().baseUrl()));
        // The stored upload has exactly the PNG's length, so the bytes are sent without
        // re-encoding.
        assertEquals(png.size(), CarActions.checkForms.get("13800000042").get(0).length);
    }
}
