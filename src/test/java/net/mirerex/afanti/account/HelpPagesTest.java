/*
 * Runs four help screens in one signed-in session: sending feedback, the help web page, the about
 * screen, and the customer-service and about entries on the More screen. Each step checks what the
 * user sees. The feedback step also checks what reached the fake API server, whose
 * AccountActions.feedbacks list is keyed by the signed-in account's mobile.
 */
package net.mirerex.afanti.account;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.Account;
import apiserver.AccountActions;

import java.util.Arrays;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.selfcenter.AboutActivity;
import net.mirerex.afanti.activity.selfcenter.FeedBackActivity;
import net.mirerex.afanti.activity.selfcenter.MoreActivity;
import net.mirerex.afanti.activity.selfcenter.UsualQuestionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 10: feedback, the help page, the about page and calling customer service from More. */
@RunWith(RobolectricTestRunner.class)
public class HelpPagesTest {

    @Test
    public void feedbackHelpAboutAndCall() {
        Account account = signIn("13800000010");
        FeedBackActivity feedback = start(FeedBackActivity.class);
        feedback.findViewById(R.id.title_right_text).performClick();
        // The first tap comes while the content field is still empty, so the screen must refuse
        // with a toast before anything is sent.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望增加更多加油站");
        feedback.findViewById(R.id.title_right_text).performClick();
        // The screen finishes only after the submission is handled, so waiting for isFinishing
        // comes before reading the server's feedback list below.
        waitUntil(feedback::isFinishing);
        assertEquals(Arrays.asList("希望增加更多加油站"), AccountActions.feedbacks.get(account.mobile));

        String url = server().baseUrl() + "/api/help.html";
        // Title and URL go in as extras. The checks below show the title bar takes the title and
        // the WebView is asked to load exactly that URL, unchanged.
        UsualQuestionsActivity help = start(new Intent(RuntimeEnvironment.getApplication(), UsualQuestionsActivity.class)
                .putExtra("usual_question_title", "购买加油券").putExtra("usual_question_url", url));
        assertEquals("购买加油券", ((TextView) help.findViewById(R.id.title_text)).getText().toString());
        assertEquals(url, shadowOf((WebView) help.findViewById(R.id.web_view)).getLastLoadedUrl());

        AboutActivity about = start(AboutActivity.class);
        // The expected text keeps two spaces between the name and the version, so any change in
        // the layout string breaks this check.
        assertEquals("阿凡提  v1.0", ((TextView) about.findViewById(R.id.version_info)).getText().toString());

        MoreActivity more = start(MoreActivity.class);
        more.findViewById(R.id.kefu).performClick();
        // Tapping customer service opens a confirm dialog that shows the number instead of
        // dialling at once.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("4008000000", ((TextView) dialog.findViewById(R.id.remind_content)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // runFor(0) lets the work queued by the positive button run, so the call intent has been
        // started before nextStartedActivity reads it.
        runFor(0);
        Intent call = nextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled URI carries the same digits the dialog showed, with the tel: scheme added.
        assertEquals("tel:4008000000", call.getDataString());

        more.findViewById(R.id.about).performClick();
        // The about entry only starts AboutActivity, so the test checks the started intent's class
        // and not a new screen.
        assertEquals(AboutActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
