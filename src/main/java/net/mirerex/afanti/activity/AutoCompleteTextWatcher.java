/*
 * Attaches to an input field of NavigationDestinationActivity and reacts only after each edit; the
 * other two hooks are left empty.
 */
package net.mirerex.afanti.activity;

import android.text.Editable;
import android.text.TextWatcher;

// 输入终点: 输入变化时搜索POI
class AutoCompleteTextWatcher implements TextWatcher {

    final NavigationDestinationActivity activity;

    AutoCompleteTextWatcher(NavigationDestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Every change of a non-empty keyword starts a new search in the city.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // An emptied field starts no search.
        if (s.length() > 0) {
            activity.searchPoi();
        }
    }
}
