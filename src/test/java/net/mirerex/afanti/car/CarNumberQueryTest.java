/*
 * Checks the plate lottery query. Submit first requires a city and a code, then rejects a code of
 * the wrong length. With a 13-character code, it shows the server's result in a dialog. Two codes
 * that differ only in the last digit get opposite results, so both outcome texts are checked.
 */
package net.mirerex.afanti.car;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.CarNumberQueryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 33: city and 13-character application code give the plate lottery result. */
@RunWith(RobolectricTestRunner.class)
public class CarNumberQueryTest {

    /**
     * Unlike CarForms.remindText, this does not check isShowing, so a dismissed dialog still
     * yields its text.
     */
    private static String resultShown() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(R.id.result_content);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void lotteryResultOfApplicationCode() {
        CarNumberQueryActivity activity = start(CarNumberQueryActivity.class);
        EditText code = (EditText) activity.findViewById(R.id.enter_car_number);

        activity.findViewById(R.id.btn_submit).performClick();
        // With neither a city nor a code, one toast names both.
        assertEquals("请选择城市以及申请编码", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.enter_city_name).performClick();
        // The city field opens an item list dialog. Item 0 is the city that then appears in the
        // field.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("北京", ((TextView) activity.findViewById(R.id.enter_city_name)).getText().toString());
        code.setText("12345");
        activity.findViewById(R.id.btn_submit).performClick();
        // A 5-character code is rejected locally with a length toast before any request is made.
        assertEquals("申请编码长度错误", ShadowToast.getTextOfLatestToast());

        code.setText("1234567890123");
        activity.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> resultShown() != null);
        assertEquals("恭喜您,本次摇号中签！", resultShown());

        // The old dialog still holds its text after dismissal, so the second query waits for the
        // losing text itself rather than for any non-null result.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        code.setText("1234567890124");
        activity.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> "很遗憾,本次摇号未中！".equals(resultShown()));
    }
}
