/*
 * On any click, finishes the address screen it was built with.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class AddAddressCloseListener implements View.OnClickListener {
    final AddAdressActivity activity;

    AddAddressCloseListener(AddAdressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
