/*
 * One gas-exchange record holding its id, code, amount, number and payment status, all as strings.
 * Only the payment status getter converts anything, mapping the stored code to an OrderStatus.
 */
package net.mirerex.afanti.domain;

import net.mirerex.afanti.config.OrderStatus;

/**
 * 兑换油记录的实体类
 */
public class ExchangeGasolineRecord {


	/**
	 * 兑换油ID
	 */
	private String ID;
	/**
	 * 兑换码
	 */
	private String CODE;
	/**
	 * 兑换油金额
	 */
	private String CODE_PRICE;
	/**
	 * 支付状态 0(未支付) 1(支付中) 其他(已支付)
	 */
	private String PAY_STATUS;
	/**
	 * 编号
	 */
	private String OIL_CODE;


	
	public String getCODE() {
		return CODE;
	}
	public String getCODE_PRICE() {
		return CODE_PRICE;
	}
	public String getID() {
		return ID;
	}
	public String getOIL_CODE() {
		return OIL_CODE;
	}
	/**
	 * "0" gives UNCHARGED and "1" gives SUBMITTED. Any other value, null included, falls through
	 * to CHARGED, so a status that was never set reads as charged.
	 */
	public OrderStatus getPAY_STATUS() {
		if ("0".equals(this.PAY_STATUS)) {
			return OrderStatus.UNCHARGED;
		} else if ("1".equals(this.PAY_STATUS)) {
			return OrderStatus.SUBMITTED;
		} else {
			return OrderStatus.CHARGED;
		}
		
		
	}
	public void setCODE(String cODE) {
		CODE = cODE;
	}
	public void setCODE_PRICE(String cODE_PRICE) {
		CODE_PRICE = cODE_PRICE;
	}
	public void setID(String id) {
		ID = id;
	}
	public void setOIL_CODE(String oIL_CODE) {
		OIL_CODE = oIL_CODE;
	}
	public void setPAY_STATUS(String pAY_STATUS) {
		PAY_STATUS = pAY_STATUS;
	}
	
	

}
