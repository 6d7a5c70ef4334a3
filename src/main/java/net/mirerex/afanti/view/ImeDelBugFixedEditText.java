/*
 * Returns its own input connection, a DelKeyInputConnection wrapped around the one EditText
 * builds, so key and text events from the soft keyboard pass through that wrapper first.
 */
package net.mirerex.afanti.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * 内容为空时也能收到软键盘删除键的输入框
 */
public class ImeDelBugFixedEditText extends EditText {

    OnBackspaceListener backspaceListener;

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new DelKeyInputConnection(this, super.onCreateInputConnection(outAttrs), true);
    }
}
