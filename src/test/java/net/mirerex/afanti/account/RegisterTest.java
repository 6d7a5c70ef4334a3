/*
 * Walks the whole registration flow, most of it inside one RegisterActivity. It requests and
 * checks an SMS code, sets a gesture pattern, then fills the profile form using a popup list, a
 * date dialog and a car-type result. The server account created by the code step is fetched from
 * server().accounts. Its token must already be stored locally, and its fields are checked again
 * after the final submit. Each new form is detected by waiting for one of its views, such as
 * user_name or register_finish, to appear.
 */
package net.mirerex.afanti.account;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import apiserver.Account;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.MainActivity;
import net.mirerex.afanti.activity.RegisterActivity;
import net.mirerex.afanti.domain.PaiLiangInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 5: register with phone and SMS code, skip the gesture, fill in the profile, finish. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registerFillInfoAndFinish() {
        String mobile = "13800000005";
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("intent_activity", MainActivity.class.getName());
        RegisterActivity activity = start(start);
        EditText phone = (EditText) activity.findViewById(R.id.register_phone_number);
        EditText code = (EditText) activity.findViewById(R.id.register_verify_code);

        activity.findViewById(R.id.get_verify_code).performClick();
        // With an empty phone field, no code is requested and a toast asks for the number.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        phone.setText(mobile);
        activity.findViewById(R.id.get_verify_code).performClick();
        waitUntil(() -> server().lastSmsCode(mobile) != null);
        String sent = server().lastSmsCode(mobile);

        // Same trick as in the login test: a code that always differs from the one sent, so the
        // wrong-code toast is reached.
        code.setText(sent.equals("111111") ? "222222" : "111111");
        activity.findViewById(R.id.register_next).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        code.setText(sent);
        activity.findViewById(R.id.register_next).performClick();
        // A correct code creates the server account and starts the gesture screen, whose intent
        // this returns for drawPattern below.
        Intent pattern = waitForNextActivity(10000);
        Account account = server().accounts.get(mobile);
        assertNotNull(account);
        assertEquals(account.token, PreferenceHelper.get(AppContextUtils.getAppContext(), "token", ""));

        // The gesture pattern is set; the profile form comes next.
        GestureLockTest.drawPattern(activity, pattern, "1593", "1593");
        // The profile form replaces the gesture step inside the same activity, so waiting for
        // user_name marks that step as done.
        waitUntil(() -> activity.findViewById(R.id.user_name) != null);
        ((EditText) activity.findViewById(R.id.user_name)).setText("小王");
        ((EditText) activity.findViewById(R.id.car_number)).setText("粤B12345");

        activity.findViewById(R.id.rl_gender).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView genders = (ListView) popup.getContentView().findViewById(R.id.lv_list);
        // Row 0 of the gender popup is the choice later stored on the server as "M".
        genders.getAdapter().getView(0, null, genders).performClick();

        activity.findViewById(R.id.purchase_date).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runFor(0);

        activity.findViewById(R.id.rl_car_type).performClick();
        Intent carPicker = nextStartedActivity();
        // Builds the engine-size record a car picker would return. The extras below use the same
        // keys that CarTypeTest shows the brand picker returning.
        PaiLiangInfo car = new PaiLiangInfo();
        car.setId("12");
        car.setName("卡罗拉");
        car.setPailiang("1.6L");
        car.setYear("2015");
        car.setChanDi("1");
        car.setLogoUrl(server().imageUrl("toyota"));
        // The PaiLiangInfo id and the car_model_id extra are both 12, so the carModelId check
        // below does not tell which of the two the screen sends.
        shadowOf(activity).receiveResult(carPicker, Activity.RESULT_OK, new Intent()
                .putExtra("car_model", "卡罗拉").putExtra("car_brand", "丰田")
                .putExtra("car_model_id", 12).putExtra("pailiang_info", car));

        activity.findViewById(R.id.register).performClick();
        // The finish view appears only after the profile submit is accepted, so the account fields
        // are read after this wait.
        waitUntil(() -> activity.findViewById(R.id.register_finish) != null);
        assertEquals("小王", account.name);
        assertEquals("M", account.gender);
        assertEquals("粤B12345", account.carNum);
        assertEquals("12", account.carModelId);
        // The engine size from the returned PaiLiangInfo is stored locally under car_pailiang.
        assertEquals("1.6L", PreferenceHelper.get(AppContextUtils.getAppContext(), "car_pailiang", ""));

        activity.findViewById(R.id.register_finish).performClick();
        // The finish button opens the screen named by the starting intent_activity extra.
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
