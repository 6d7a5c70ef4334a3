package net.mirerex.afanti.pay;

import de.greenrobot.event.EventBus;

import android.view.View;
import android.widget.AdapterView;

import net.mirerex.afanti.adapter.PayMethodAdapter;
import net.mirerex.afanti.domain.PayMethodInfo;

/**
 * Turns a click on a payment-method row into a post on the default EventBus with the selected item.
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
        EventBus.getDefault().post(selectedPayMethod);
    }
}
