/*
 * Plain string holder for money, a day, a date, and arrived and unarrived account values. Nothing
 * is parsed or validated, so amounts stay as text until a caller converts them.
 */
package net.mirerex.afanti.domain;

public class InstallmentAccountInfo {
	private String money;
	/**
	 * Day starts with a capital letter unlike its siblings, so setDay assigns it without this
	 * while the other setters use this.
	 */
	private String Day;
	private String date;
	private String arrivedAccount;
	private String unarrivedAccount;

	public String getArrivedAccount() {
		return arrivedAccount;
	}

	public String getDate() {
		return date;
	}

	public String getDay() {
		return Day;
	}

	public String getMoney() {
		return money;
	}

	public String getUnarrivedAccount() {
		return unarrivedAccount;
	}

	public void setArrivedAccount(String arrivedAccount) {
		this.arrivedAccount = arrivedAccount;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDay(String day) {
		Day = day;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setUnarrivedAccount(String unarrivedAccount) {
		this.unarrivedAccount = unarrivedAccount;
	}

}
