/*
 * Serializable record of a scan-to-pay result, holding merchant, order number, pay time, payment
 * method, amount, product name and the user's U-coin value as strings. The class only stores and
 * returns these values.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

public class ScanPayInfo implements Serializable{
	/**
	 * Fixed at 1L, so serialized instances stay readable after field changes unless this value is
	 * changed as well.
	 */
	private static final long serialVersionUID = 1L;
	private String merchant;//商户
	private String order_sn;//订单编号
	private String pay_time;//支付时间
	private String payment;//支付方式
	/**
	 * Amount is a string; parse it before doing any arithmetic and handle null or malformed
	 * values.
	 */
	private String price;//支付金额
	private String project;//商品名称
	private String uub;//用户U币
	public String getMerchant() {
		return merchant;
	}
	public String getOrder_sn() {
		return order_sn;
	}
	public String getPay_time() {
		return pay_time;
	}
	public String getPayment() {
		return payment;
	}
	public String getPrice() {
		return price;
	}
	public String getProject() {
		return project;
	}
	public String getUub() {
		return uub;
	}
	public void setMerchant(String merchant) {
		this.merchant = merchant;
	}
	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}
	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}
	public void setPayment(String payment) {
		this.payment = payment;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setProject(String project) {
		this.project = project;
	}
	public void setUub(String uub) {
		this.uub = uub;
	}
	
	
	
}
