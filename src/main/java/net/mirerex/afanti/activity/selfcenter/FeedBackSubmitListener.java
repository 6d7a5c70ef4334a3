/*
 * Click listener for the feedback submit button: it reads the text from the activity's contentEdit
 * and either warns about empty input or hands the text to submitFeedback.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * 反馈提交按钮监听
 */
class FeedBackSubmitListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackSubmitListener(FeedBackActivity feedbackactivity) {
        this.activity = feedbackactivity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.contentEdit.getText().toString();
        // TextUtils.isEmpty only rejects null or zero-length text, so text made only of spaces is
        // submitted as is.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(activity, "请输入反馈内容", Toast.LENGTH_SHORT).show();
        } else {
            activity.submitFeedback(content);
        }
    }
}
