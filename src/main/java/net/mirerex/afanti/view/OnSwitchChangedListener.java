/*
 * Called after the switch state has flipped; read the new state with isChecked.
 */
package net.mirerex.afanti.view;

/**
 * Told when a WiperSwitch is tapped.
 */
public interface OnSwitchChangedListener {
	void onSwitchChanged(WiperSwitch wiperSwitch);
}
