/*
 * Holds an engine number length and a frame number length, both fixed at construction, and returns
 * them through PlateLengths. The activity reference is only stored.
 */
package net.mirerex.afanti.activity;

/**
 * 发动机号车架号长度信息
 *
 */
class PlateLengthInfo implements PlateLengths {

	final PeccancyQueryActivity activity;
	final int egnLength;
	final int frmLength;

	PlateLengthInfo(PeccancyQueryActivity activityParam, int egnLength, int frmLength) {
		this.activity = activityParam;
		this.egnLength = egnLength;
		this.frmLength = frmLength;
	}

	@Override
	public int getEgnLen() {
		return egnLength;
	}

	@Override
	public int getFrmLen() {
		return frmLength;
	}

}
