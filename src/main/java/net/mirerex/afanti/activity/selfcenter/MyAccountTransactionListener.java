/*
 * Opens TransactionRecordsActivity on top of the my-account screen when the attached view is
 * tapped; the account activity keeps running.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.content.Intent;
import android.view.View;

class MyAccountTransactionListener implements View.OnClickListener{

    final MyAcountActivity activity;

    MyAccountTransactionListener(MyAcountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TransactionRecordsActivity.class);
        activity.startActivity(intent);
    }
    
}
