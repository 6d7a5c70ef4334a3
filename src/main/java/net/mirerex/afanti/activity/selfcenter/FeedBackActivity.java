/*
 * Collects free-text feedback and sends it to the server together with the stored token. onCreate
 * sets up the title bar, attaches WordCountWatcher to the text box and FeedBackSubmitListener to
 * the submit label, and gives both of them the activity. submitFeedback builds and sends the
 * request, and passes the activity to the success and failure callbacks.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.GestureLockBaseActivity;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.NetworkUtils;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.ToastUtils;

/**
 * 意见反馈 Activity.
 *
 */
public class FeedBackActivity extends GestureLockBaseActivity {

    private TextView titleText;
    private TextView submitText;

    private ImageView leftBtn;
    private ImageView rightBtn;

    /**
     * Package-visible, so classes in this package that hold the activity can read them.
     */
    TextView leftText;
    EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("意见反馈");
        titleText.setTextColor(Color.BLACK);
        submitText = (TextView) findViewById(R.id.title_right_text);
        submitText.setText("提交");
        submitText.setVisibility(View.VISIBLE);

        leftBtn = (ImageView) findViewById(R.id.title_left_btn);
        leftBtn.setImageResource(R.drawable.black_back_arrow_selector);
        leftBtn.setOnClickListener(new FeedBackBackListener(this));

        rightBtn = (ImageView) findViewById(R.id.title_right_btn);
        rightBtn.setVisibility(View.GONE);

        leftText = (TextView) findViewById(R.id.text_left);
        contentEdit = (EditText) findViewById(R.id.feedback_content);
        contentEdit.addTextChangedListener(new WordCountWatcher(this));

        // 向服务器提交
        submitText.setOnClickListener(new FeedBackSubmitListener(this));
    }

    /**
     * 向服务器提交内容
     */
    protected void submitFeedback(String content) {
        // Checks connectivity first. When offline, only a toast appears and nothing is sent. When
        // online, a loading dialog opens before the request, and a missing token is sent as an
        // empty string.
        if (NetworkUtils.isNetworkConnected(this)) {
            DialogUtils.showLoadingDialog(this, AppContextUtils.getString(R.string.submiting));
            ApiClient.sendRequest(
                    "feedback",
                    JsonHelper.buildRequest("token",
                            (String) PreferenceHelper.get(this, "token", ""),
                            "content", content),
                    new FeedBackResponseCallback(this), new FeedBackFailureCallback(this));
        } else {
            ToastUtils.showToast(this, AppContextUtils.getResources().getString(R.string.net_problem));
        }

    }

    /**
     * Shows a centred, image-only toast for failure, using the long duration; it is not called in
     * this class.
     */
    protected void showFailToast() {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.submit_fail);
        Toast toast = new Toast(this);
        toast.setView(imageView);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The success counterpart of showFailToast, with the same long, centred layout; it is not
     * called in this class either.
     */
    protected void showSuccessToast() {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.submit_success);
        Toast toast = new Toast(this);
        toast.setView(imageView);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
