/*
 * Serializable carrier for one gas exchange, holding its id, code, oil number, price and payment
 * status as plain strings.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

/**
 * 兑换油的传递参数实体类
 *
 */
public class GasolineExchangeInfo implements Serializable {

	private String id;
	private String code;
	private String oilNum;
	private String price;
	private String payStatus;
	
	public String getCode() {
		return code;
	}
	public String getId() {
		return id;
	}
	public String getOilNum() {
		return oilNum;
	}
	/**
	 * Unlike ExchangeGasolineRecord, this class keeps the payment status as a raw string and does
	 * no OrderStatus mapping.
	 */
	public String getPayStatus() {
		return payStatus;
	}
	public String getPrice() {
		return price;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setOilNum(String oilNum) {
		this.oilNum = oilNum;
	}
	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	
	
	
}
