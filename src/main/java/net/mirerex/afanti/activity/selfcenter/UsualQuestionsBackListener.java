/*
 * Back button handler that finishes the common questions screen and returns to the previous one.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

class UsualQuestionsBackListener implements View.OnClickListener {

    final UsualQuestionsActivity activity;

    UsualQuestionsBackListener(UsualQuestionsActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
