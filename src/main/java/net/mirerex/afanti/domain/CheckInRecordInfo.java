/*
 * Holds one check-in history entry: a date string and whether a check-in happened on that date.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

/**
 * 签到历史记录
 */
public class CheckInRecordInfo implements Serializable{

	private boolean isChecked;

	private String date;

	public String getDate() {
		return date;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
}
