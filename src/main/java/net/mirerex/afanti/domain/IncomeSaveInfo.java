/*
 * Holds a date, a money amount and a name as strings, with no parsing or checks; each setter
 * stores its argument as given, null included.
 */
package net.mirerex.afanti.domain;

public class IncomeSaveInfo {
	private String Date ;
	private String Money ;
	private String Name ;
	public String getDate() {
		return Date;
	}
	public String getMoney() {
		return Money;
	}
	public String getName() {
		return Name;
	}
	public void setDate(String date) {
		Date = date;
	}
	public void setMoney(String money) {
		Money = money;
	}
	public void setName(String name) {
		Name = name;
	}
	
}
