/*
 * Serializable holder of six strings. The fields carry an m prefix that their accessors keep, such
 * as getmPhoneNumber and setmOrderDate, so bean tools see properties named mPhoneNumber and so on.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so one is computed from the class structure.
 */
public class PhoneFeeRecordInfo implements Serializable {
	/**
	 * Number-named fields such as mCostNumber and mSaveNumber are strings, so amounts must be
	 * parsed before any arithmetic.
	 */
	private String mUCoinNumber;
	private String mOrderNumber;
	private String mPhoneNumber;
	private String mSaveNumber;
	private String mCostNumber;
	private String mOrderDate;

	public String getmCostNumber() {
		return mCostNumber;
	}

	public String getmOrderDate() {
		return mOrderDate;
	}

	public String getmOrderNumber() {
		return mOrderNumber;
	}

	public String getmPhoneNumber() {
		return mPhoneNumber;
	}

	public String getmSaveNumber() {
		return mSaveNumber;
	}

	public String getmUCoinNumber() {
		return mUCoinNumber;
	}

	public void setmCostNumber(String mCostNumber) {
		this.mCostNumber = mCostNumber;
	}

	public void setmOrderDate(String mOrderDate) {
		this.mOrderDate = mOrderDate;
	}

	public void setmOrderNumber(String mOrderNumber) {
		this.mOrderNumber = mOrderNumber;
	}

	public void setmPhoneNumber(String mPhoneNumber) {
		this.mPhoneNumber = mPhoneNumber;
	}

	public void setmSaveNumber(String mSaveNumber) {
		this.mSaveNumber = mSaveNumber;
	}

	public void setmUCoinNumber(String mUCoinNumber) {
		this.mUCoinNumber = mUCoinNumber;
	}

}
