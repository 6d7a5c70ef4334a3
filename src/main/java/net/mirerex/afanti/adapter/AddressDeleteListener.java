/*
 * Click handler for a row's delete button that passes the bound address and position to
 * AddressAdapter.deleteAddress, which sends the delete request.
 */
package net.mirerex.afanti.adapter;

import android.view.View;

import net.mirerex.afanti.domain.AddressInfo;

class AddressDeleteListener implements View.OnClickListener {
    final AddressAdapter adapter;
    final AddressInfo address;
    final int position;

    AddressDeleteListener(AddressAdapter adapter, AddressInfo address, int position) {
        this.adapter = adapter;
        this.address = address;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.deleteAddress(address, position);
    }
}
