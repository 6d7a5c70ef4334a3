/*
 * Listener for the back button on registration step one; it hands navigation to the hosting
 * RegisterActivity's goBack.
 */
package net.mirerex.afanti.home;

import android.view.View;

import net.mirerex.afanti.activity.RegisterActivity;

class RegisterBackClickListener implements View.OnClickListener {
    final RegisterStepOneFragment fragment;

    RegisterBackClickListener(RegisterStepOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the fragment to sit in a RegisterActivity; any other host throws
        // ClassCastException.
        RegisterActivity activity = (RegisterActivity) fragment.getActivity();
        activity.goBack();
    }
}
