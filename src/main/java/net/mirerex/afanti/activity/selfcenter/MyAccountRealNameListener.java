/*
 * Opens RealNameActivity from the my-account screen when a dialog button is pressed. The button
 * index is not checked, and the account screen stays open beneath the new one.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.content.DialogInterface;
import android.content.Intent;

import net.mirerex.afanti.activity.RealNameActivity;

class MyAccountRealNameListener implements DialogInterface.OnClickListener{

    final MyAcountActivity activity;

    MyAccountRealNameListener(MyAcountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, RealNameActivity.class);
        activity.startActivity(intent);
    }
    
}
