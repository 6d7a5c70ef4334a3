/*
 * Confirm-button listener for a text input dialog on the profile screen; it validates editText
 * according to type before copying the text to textView. Type "1" requires non-blank text. Type
 * "2" must pass TextFormatter.isValidAccountName and is copied in upper case. On bad input a toast
 * is shown and the private mShowing field on the dialog's direct superclass is set to false
 * through reflection; on good input it is set to true. A type other than "1" or "2" leaves the
 * dialog and textView untouched.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.TextFormatter;
import net.mirerex.afanti.util.ToastUtils;

/**
 * 编辑框确定监听
 */
class InputConfirmListener implements DialogInterface.OnClickListener {
    final TextView textView;
    final EditText editText;
    final String type;
    final EditSelfInfoActivity activity;

    InputConfirmListener(EditSelfInfoActivity editSelfInfoActivity, String str, EditText editText, TextView textView) {
        this.activity = editSelfInfoActivity;
        this.type = str;
        this.editText = editText;
        this.textView = textView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if ("1".equals(type)) {
            // The check uses the trimmed text while the copy below uses the text as typed, so
            // leading or trailing spaces still reach textView.
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                ToastUtils.showToast(AppContextUtils.getAppContext(), "输入的内容不能为空");
                final Field f;
                try {
                    // getDeclaredField searches only the direct superclass; if the field is not
                    // found there, the exception is printed and the dialog's state is left as it
                    // was.
                    f = dialog.getClass().getSuperclass().getDeclaredField(
                            "mShowing");
                    f.setAccessible(true);
//                    设置dialog不消失
                    f.set(dialog, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Field f1 = dialog.getClass().getSuperclass().getDeclaredField(
                            "mShowing");
                    f1.setAccessible(true);
//                    设置点击确定按钮后，关闭dialog
                    f1.set(dialog, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                textView.setText(editText.getText().toString());
            }
        }
        if ("2".equals(type)) {
            // Validity is checked on the trimmed text, but textView receives the untrimmed text in
            // upper case, e.g. typed abc becomes ABC.
            if (!TextFormatter.isValidAccountName(editText.getText().toString().trim())) {
                final Field f;
                try {
                    f = dialog.getClass().getSuperclass().getDeclaredField(
                            "mShowing");
                    f.setAccessible(true);
//                    设置dialog不消失
                    f.set(dialog, false);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtils.showToast(AppContextUtils.getAppContext(), "请输入合法的车牌号");
            } else {
                try {
                    Field f1 = dialog.getClass().getSuperclass().getDeclaredField(
                            "mShowing");
                    f1.setAccessible(true);
                    // 设置点击确定按钮后，可以关闭对话框
                    f1.set(dialog, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                textView.setText(editText.getText().toString().toUpperCase());
            }
        }

    }
}
