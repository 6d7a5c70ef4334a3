/*
 * Turns an input method's request to delete one character before the cursor into a DEL key down/up
 * pair. It hands a DEL key press to the edit text's backspace listener when one is set, so
 * backspace is still reported when the field is empty.
 */
package net.mirerex.afanti.view;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * Input connection for backspace button click in empty edit text.
 */
class DelKeyInputConnection extends InputConnectionWrapper {

    final ImeDelBugFixedEditText editText;

    public DelKeyInputConnection(ImeDelBugFixedEditText target, InputConnection
            inputConnection, boolean mutable) {
        super(inputConnection, mutable);
        editText = target;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        boolean r;
        // Requests such as (2, 0) or (1, 1) go to the wrapped connection unchanged.
        if (beforeLength == 1 && afterLength == 0) {
            // backspace
            r = sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        } else {
            r = super.deleteSurroundingText(beforeLength, afterLength);
        }
        return r;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent
                .KEYCODE_DEL && editText.backspaceListener != null) {
            editText.backspaceListener.onBackspace();
            // Only ACTION_DOWN is consumed here; the matching ACTION_UP still reaches the wrapped
            // connection.
            return true;
        } else {
            return super.sendKeyEvent(event);
        }
    }

}
