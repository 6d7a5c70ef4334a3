/*
 * Carries one account money record: the transaction type, amount and time, and the bank name,
 * number, id and logo, all as mutable strings. It also implements IMakeRequest, where the payment
 * money reports the transaction amount, while the order number, order id and request body all
 * return null.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

import net.mirerex.afanti.domain.request.IMakeRequest;

/**
 * vip账户余额详细信息
 * 
 */

public class AccountExtractMoneyInfo implements Serializable,IMakeRequest{
	/**
	 * 交易类型
	 */
	private String times;
	/**
	 * 交易金额
	 */
	private String accountExtractMoney;
	/**
	 * 交易时间
	 */
	private String date;
	/**
	 * 银行名称
	 */
	private String bankName;
	
	/**
	 * 银行账号
	 */
	private String bankNumber;
	
	/**
	 * 银行id 
	 */
	private String bankId;
	
	/**
	 * 银行logo
	 */
	private String bankLogoUrl;
	
	public String getAccountExtractMoney() {
		return accountExtractMoney;
	}
	public String getBankId() {
		return bankId;
	}
	public String getBankLogoUrl() {
		return bankLogoUrl;
	}
	public String getBankName() {
		return bankName;
	}
	public String getBankNumber() {
		return bankNumber;
	}
	public String getDate() {
		return date;
	}
	/**
	 * Returns null, so any IMakeRequest caller that reads the order number from this record gets
	 * no value.
	 */
	@Override
	public String getOrderNumber() {
		return null;
	}
	/**
	 * Reuses the transaction amount, so the payment money always equals getAccountExtractMoney().
	 */
	@Override
	public String getOrderPayMoney() {
		return accountExtractMoney;
	}
	public String getTimes() {
		return times;
	}
	@Override
	public String getorderid() {
		return null;
	}
	/**
	 * Builds no request text and returns null.
	 */
	@Override
	public String makeRequest() {
		return null;
	}
	public void setAccountExtractMoney(String accountExtractMoney) {
		this.accountExtractMoney = accountExtractMoney;
	}
	public void setBankId(String bankId) {
		this.bankId = bankId;
	}
	public void setBankLogoUrl(String bankLogoUrl) {
		this.bankLogoUrl = bankLogoUrl;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setBankNumber(String bankNumber) {
		this.bankNumber = bankNumber;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setTimes(String times) {
		this.times = times;
	}

}
