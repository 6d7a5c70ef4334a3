/*
 * Text watcher that caps the input length of editText according to its type. On every text change
 * it replaces the field's input filters with a single LengthFilter: 15 characters for type "1", or
 * 7 for type "2".
 */
package net.mirerex.afanti.activity.selfcenter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 编辑框输入监听
 */
class InputLengthWatcher implements TextWatcher {
    final EditText editText;
    final EditSelfInfoActivity activity;
    final String type;

    InputLengthWatcher(EditSelfInfoActivity editSelfInfoActivity, String str, EditText editText) {
        this.activity = editSelfInfoActivity;
        this.type = str;
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if ("1".equals(type)) {
            // setFilters replaces the whole filter array, so any other filter set on this field is
            // dropped after the first change.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        } else if ("2".equals(type)) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        }

    }
}
