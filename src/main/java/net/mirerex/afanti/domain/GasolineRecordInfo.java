/*
 * Serializable record of one refuelling. It holds the order number, pay time, station text,
 * original price, actual and total amounts, discount rate and months, shared-reward value and cost
 * type. Every field is a string stored and returned as given, so amounts must be parsed before any
 * arithmetic.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

/**
 * 加油记录实体类
 */
public class GasolineRecordInfo implements Serializable {
	
	/**
	 * Fixed serialization version id; changing it breaks reading instances that were serialized
	 * before the change.
	 */
	private static final long serialVersionUID = -6521511479283681605L;

	/**
	 * ID
	 */
	private String ID;
	/**
	 * 分享返的润米
	 */
	private String SAVE;
	/**
	 * 折扣比例
	 */
	private String R_DISCOUNT;

	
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
	 * 加油站
	 */
	private String DETAL;
	/**
	 * 折扣多少个月
	 */
	private String R_MONTH;
	/**
	 * MONEY and MONTHLY have no description. They are separate from ORDER_MONRY, O_NUM and PRICE,
	 * and nothing here computes one from another.
	 */
	private String MONEY;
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
	 * 原价
	 */
	private String PRICE;
	
	public String getCOST_TYPE() {
		return COST_TYPE;
	}
	public String getDETAL() {
		return DETAL;
	}
	public String getID() {
		return ID;
	}
	public String getMONEY() {
		return MONEY;
	}
	public String getMONTHLY() {
		return MONTHLY;
	}
	/**
	 * Accessor names mirror the field spelling exactly, including ORDER_MONRY and DETAL.
	 */
	public String getORDER_MONRY() {
		return ORDER_MONRY;
	}
	public String getORDER_SN() {
		return ORDER_SN;
	}
	public String getO_NUM() {
		return O_NUM;
	}
	public String getPAY_TIME() {
		return PAY_TIME;
	}
	public String getPRICE() {
		return PRICE;
	}
	public String getR_DISCOUNT() {
		return R_DISCOUNT;
	}
	public String getR_MONTH() {
		return R_MONTH;
	}
	public String getSAVE() {
		return SAVE;
	}
	public String getUUB() {
		return UUB;
	}
	public void setCOST_TYPE(String cOST_TYPE) {
		COST_TYPE = cOST_TYPE;
	}
	public void setDETAL(String dETAL) {
		DETAL = dETAL;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public void setMONEY(String mONEY) {
		MONEY = mONEY;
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
	public void setPAY_TIME(String pAY_TIME) {
		PAY_TIME = pAY_TIME;
	}
	public void setPRICE(String pRICE) {
		PRICE = pRICE;
	}
	public void setR_DISCOUNT(String r_DISCOUNT) {
		R_DISCOUNT = r_DISCOUNT;
	}
	public void setR_MONTH(String r_MONTH) {
		R_MONTH = r_MONTH;
	}
	public void setSAVE(String sAVE) {
		SAVE = sAVE;
	}
	public void setUUB(String uUB) {
		UUB = uUB;
	}
	
	
	
}
