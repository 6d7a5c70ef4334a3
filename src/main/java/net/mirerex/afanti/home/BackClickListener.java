/*
 * Sends a tap on the register info page's left title button to goBack on the host, which must be a
 * RegisterActivity for the cast to succeed.
 */
package net.mirerex.afanti.home;

import android.view.View;

import net.mirerex.afanti.activity.RegisterActivity;

/** 后退监听*/
class BackClickListener implements View.OnClickListener {
	final RegisterInfoFragment registerFragment;

	BackClickListener(RegisterInfoFragment registerFragment) {
		this.registerFragment = registerFragment;
	}

	@Override
	public void onClick(View v) {
		((RegisterActivity) registerFragment.getActivity()).goBack();
	}
}
