/*
 * Serializable holder of a pay method's name, balance, icon URL and type as strings. Balance is
 * text, so callers must parse it before comparing amounts.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape.
 */
public class PayMethodInfo implements Serializable {

	private String payName;
	private String balance;
	private String payIconUrl;
	private String payType;

	public String getBalance() {
		return balance;
	}

	public String getPayIconUrl() {
		return payIconUrl;
	}

	public String getPayName() {
		return payName;
	}

	public String getPayType() {
		return payType;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setPayIconUrl(String payIconUrl) {
		this.payIconUrl = payIconUrl;
	}

	public void setPayName(String payName) {
		this.payName = payName;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

}
