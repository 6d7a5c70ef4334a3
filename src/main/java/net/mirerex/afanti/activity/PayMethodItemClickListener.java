/*
 * Handles a tap on a pay-method list row. It stores the chosen method on the activity and shows
 * its name, requests payment immediately for type "1", and then closes the picker dialog.
 */
package net.mirerex.afanti.activity;

import android.view.View;
import android.widget.AdapterView;

import net.mirerex.afanti.domain.PayMethodInfo;

class PayMethodItemClickListener implements AdapterView.OnItemClickListener {
    final AcountRechargeActivity activity;

    PayMethodItemClickListener(AcountRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.selectedPayMethod = (PayMethodInfo) activity.payMethodAdapter.getItem(position);
        activity.payWayText.setText(activity.selectedPayMethod.getPayName());
        // Only pay type "1" starts a request here; for any other type the choice is just stored
        // and shown.
        if ("1".equals(activity.selectedPayMethod.getPayType())) {
            activity.requestPayAction(activity.selectedPayMethod.getPayType());
        }
        // Runs for every tap, so the dialog closes whether or not a request was started.
        activity.payMethodDialog.dismiss();
    }
}
