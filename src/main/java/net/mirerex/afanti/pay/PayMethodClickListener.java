package net.mirerex.afanti.pay;

import a.a.a.c_2;

import android.view.View;
import android.widget.AdapterView;

import net.mirerex.afanti.adapter.PayMethodAdapter;
import net.mirerex.afanti.domain.PayMethodInfo;

/**
 * Turns a click on a payment-method row into a call to c_2.a().d with the selected item.
 */
public class PayMethodClickListener implements AdapterView.OnItemClickListener {

    private PayMethodAdapter adapter;
    private PayMethodInfo selectedPayMethod;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The adapter is read from the clicked view's parent on every click, so it must be a
        // PayMethodAdapter whose items are PayMethodInfo, or the casts throw.
        adapter = (PayMethodAdapter) parent.getAdapter();
        selectedPayMethod = (PayMethodInfo) adapter.getItem(position);
        c_2.a().d(selectedPayMethod);
    }
}
