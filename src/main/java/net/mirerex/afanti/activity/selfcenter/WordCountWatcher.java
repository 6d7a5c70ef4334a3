/*
 * Text watcher that enforces a 150-character limit on the feedback text and shows the remaining
 * count in leftText.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * 文字计数监听
 */
class WordCountWatcher implements TextWatcher {
    /**
     * Recomputed on every change as 150 minus the current length, e.g. 120 characters gives 30.
     */
    int remaining;
    int length;
    final FeedBackActivity activity;

    WordCountWatcher(FeedBackActivity feedbackactivity) {
        this.activity = feedbackactivity;
        remaining = 150;
        length = 0;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        length = s.length();
        remaining = 150 - length;
        // Over the limit, the text is cut to its first 150 characters and a toast is shown; the
        // counter text is not updated in this branch.
        if (length > 150) {
            activity.contentEdit.setText(s.subSequence(0, 150));
            Toast.makeText(activity, "超过字数限制", Toast.LENGTH_LONG).show();
            activity.contentEdit.setSelection(s.length() - count);
        } else {
            activity.leftText.setText("还可输入" + remaining + "个字");
        }
    }
}
