/*
 * Serializable phone fee order record of thirteen string fields, each set and read unchanged
 * through its accessor. Prices, the order amount, the pay time and the statuses stay as text, so
 * parsing and formatting happen in callers.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
 * renaming a field makes data serialized before the change unreadable.
 */
public class PhoneFeeOrderInfo implements Serializable {
	private String ID;
	private String ORDER_SN;
	private String FLOWID;
	private String FLOW;
	private String PHONE;
	private String PRICE;
	/**
	 * C_PRICE and PRICE are separate strings, and nothing here relates either one to the other or
	 * to ORDER_MONRY.
	 */
	private String C_PRICE;
	/**
	 * The field and its accessors share the spelling ORDER_MONRY, so any code or mapping that
	 * refers to it must use that exact name.
	 */
	private String ORDER_MONRY;
	private String PAY_TIME;
	private String SERVERSTIME;
	private String PAY_TYPE;
	private String PAY_STATUS;
	private String COUPON_CONTENT;

	public String getCOUPON_CONTENT() {
		return COUPON_CONTENT;
	}

	public String getC_PRICE() {
		return C_PRICE;
	}

	public String getFLOW() {
		return FLOW;
	}

	public String getFLOWID() {
		return FLOWID;
	}

	public String getID() {
		return ID;
	}

	public String getORDER_MONRY() {
		return ORDER_MONRY;
	}

	public String getORDER_SN() {
		return ORDER_SN;
	}

	public String getPAY_STATUS() {
		return PAY_STATUS;
	}

	public String getPAY_TIME() {
		return PAY_TIME;
	}

	public String getPAY_TYPE() {
		return PAY_TYPE;
	}

	public String getPHONE() {
		return PHONE;
	}

	public String getPRICE() {
		return PRICE;
	}

	public String getSERVERSTIME() {
		return SERVERSTIME;
	}

	public void setCOUPON_CONTENT(String cOUPON_CONTENT) {
		COUPON_CONTENT = cOUPON_CONTENT;
	}

	public void setC_PRICE(String c_PRICE) {
		C_PRICE = c_PRICE;
	}

	public void setFLOW(String fLOW) {
		FLOW = fLOW;
	}

	public void setFLOWID(String fLOWID) {
		FLOWID = fLOWID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public void setORDER_MONRY(String oRDER_MONRY) {
		ORDER_MONRY = oRDER_MONRY;
	}

	public void setORDER_SN(String oRDER_SN) {
		ORDER_SN = oRDER_SN;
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

	public void setPHONE(String pHONE) {
		PHONE = pHONE;
	}

	public void setPRICE(String pRICE) {
		PRICE = pRICE;
	}

	public void setSERVERSTIME(String sERVERSTIME) {
		SERVERSTIME = sERVERSTIME;
	}

}
