package net.mirerex.afanti.adapter;

import android.view.View;

import net.mirerex.afanti.activity.ManagementAdressActivity;
import net.mirerex.afanti.domain.AddressInfo;

/**
 * Only the address captured at bind time is returned, and it goes back to the caller together with
 * the shared intent.
 */
class AddressSelectListener implements View.OnClickListener {
    final AddressViewHolder holder;
    final AddressAdapter adapter;
    final AddressInfo address;


    AddressSelectListener(AddressAdapter adapter, AddressViewHolder holder, AddressInfo address) {
        this.adapter = adapter;
        this.holder = holder;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        // Checks the box's state after the click has toggled it. A click that checks the box
        // returns the address, and a click that unchecks it does nothing.
        if (holder.statusCheckBox.isChecked()) {
            // The adapter's context must be a ManagementAdressActivity, or the casts below throw.
            // The activity finishes with result code 2.
            adapter.orderIntent.putExtra("address_info", address);
            ((ManagementAdressActivity)(adapter.context)).setResult(2, adapter.orderIntent);
            ((ManagementAdressActivity)(adapter.context)).finish();
        }
    }
}
