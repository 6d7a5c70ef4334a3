/*
 * Serializable record for a refuelling or withdrawal order. It carries ids, amounts, payment type
 * and status, a bank card number, station text, discount rate and months, and a server time. Every
 * field is a string held and returned unchanged. Unlike ExchangeGasolineRecord, PAY_STATUS is not
 * mapped to an OrderStatus here, so interpreting status codes is left to whoever reads this
 * object.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

/**
 * 加油和提现订单 的实体类
 */
public class GasolionAndAccountOrderInfo implements Serializable {

	/**
	 * ID
	 */
	private String ID;
	/**
	 * R_ID
	 */
	private String R_ID;
	/**
	 * uub
	 */
	private String UUB;
	
	/**
	 * 成本类型
	 */
	private String COST_TYPE;
	/**
	 * 实际金额
	 */
	private String ORDER_MONRY;

	/**
	 * 支付类型
	 */
	private String  PAY_TYPE;
	/**
	 * 加油站
	 */
	private String TXT;
	/**
	 * 折扣多少个月
	 */
	private String R_MONTH;
	/**
	 * C_PRICE and MONTHLY have no description; they sit alongside PRICE and O_NUM with no derived
	 * relation to them.
	 */
	private String C_PRICE;
	private String MONTHLY;
	/**
	 *  日期
	 */
	private String PAY_TIME;
	/**
	 * 订单编号
	 */
	private String ORDER_SN;
	/**
	 * 总金额
	 */
	private String O_NUM;
	/**
	 * 支付状态
	 */
	private String PAY_STATUS;
	/**
	 * 银行卡号
	 */
	private String BANK_NUM;
	/**
	 * 原价
	 */
	private String PRICE;
	/**
	 * 折扣比例
	 */
	private String R_DISCOUNT;
	
	/**
	 * Server time is stored as text; nothing here parses it or compares it with PAY_TIME.
	 */
	private String SERVERSTIME;
	
	
	public String getSERVERSTIME() {
		return SERVERSTIME;
	}
	public void setSERVERSTIME(String sERVERSTIME) {
		SERVERSTIME = sERVERSTIME;
	}
	public String getBANK_NUM() {
		return BANK_NUM;
	}
	public String getCOST_TYPE() {
		return COST_TYPE;
	}
	public String getC_PRICE() {
		return C_PRICE;
	}
	public String getID() {
		return ID;
	}
	public String getMONTHLY() {
		return MONTHLY;
	}
	public String getORDER_MONRY() {
		return ORDER_MONRY;
	}
	public String getORDER_SN() {
		return ORDER_SN;
	}
	public String getO_NUM() {
		return O_NUM;
	}
	/**
	 * Returns the raw status code, so callers comparing it must use equals rather than ==.
	 */
	public String getPAY_STATUS() {
		return PAY_STATUS;
	}
	public String getPAY_TIME() {
		return PAY_TIME;
	}
	public String getPAY_TYPE() {
		return PAY_TYPE;
	}
	public String getPRICE() {
		return PRICE;
	}
	public String getR_DISCOUNT() {
		return R_DISCOUNT;
	}
	public String getR_ID() {
		return R_ID;
	}
	public String getR_MONTH() {
		return R_MONTH;
	}
	
	public String getTXT() {
		return TXT;
	}
	public String getUUB() {
		return UUB;
	}
	public void setBANK_NUM(String bANK_NUM) {
		BANK_NUM = bANK_NUM;
	}
	public void setCOST_TYPE(String cOST_TYPE) {
		COST_TYPE = cOST_TYPE;
	}
	public void setC_PRICE(String c_PRICE) {
		C_PRICE = c_PRICE;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public void setMONTHLY(String mONTHLY) {
		MONTHLY = mONTHLY;
	}
	public void setORDER_MONRY(String oRDER_MONRY) {
		ORDER_MONRY = oRDER_MONRY;
	}
	public void setORDER_SN(String oRDER_SN) {
		ORDER_SN = oRDER_SN;
	}
	public void setO_NUM(String o_NUM) {
		O_NUM = o_NUM;
	}
	public void setPAY_STATUS(String pAY_STATUS) {
		PAY_STATUS = pAY_STATUS;
	}
	public void setPAY_TIME(String pAY_TIME) {
		PAY_TIME = pAY_TIME;
	}
	public void setPAY_TYPE(String pAY_TYPE) {
		PAY_TYPE = pAY_TYPE;
	}
	public void setPRICE(String pRICE) {
		PRICE = pRICE;
	}
	public void setR_DISCOUNT(String r_DISCOUNT) {
		R_DISCOUNT = r_DISCOUNT;
	}
	public void setR_ID(String r_ID) {
		R_ID = r_ID;
	}
	public void setR_MONTH(String r_MONTH) {
		R_MONTH = r_MONTH;
	}
	
	public void setTXT(String tXT) {
		TXT = tXT;
	}
	public void setUUB(String uUB) {
		UUB = uUB;
	}
	
}
