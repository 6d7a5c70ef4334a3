/*
 * Plain holder of ten string fields with paired getters and setters and no conversion.
 * Numeric-looking values such as PRICE, USENUM and MONTHLY reach callers as text and must be
 * parsed there.
 */
package net.mirerex.afanti.domain;

/**
 * This class does not implement Serializable, so writing an instance through ObjectOutputStream
 * throws NotSerializableException.
 */
public class OilAccountInfo {
	private String ORDER_SN;
	private String MONTHLY;
	private String PAY_TIME;
	private String USENUM;
	private String PRICE;
	private String R_MONTH;
	private String ID;
	private String COST_TYPE;
	/**
	 * card and name are lower case while the other fields are upper case, and each accessor
	 * follows its own field's spelling, for example getCard and getORDER_SN.
	 */
	private String card;
	private String name;

	public String getCOST_TYPE() {
		return COST_TYPE;
	}

	public String getCard() {
		return card;
	}

	public String getID() {
		return ID;
	}

	public String getMONTHLY() {
		return MONTHLY;
	}

	public String getName() {
		return name;
	}

	public String getORDER_SN() {
		return ORDER_SN;
	}

	public String getPAY_TIME() {
		return PAY_TIME;
	}

	public String getPRICE() {
		return PRICE;
	}

	public String getR_MONTH() {
		return R_MONTH;
	}

	public String getUSENUM() {
		return USENUM;
	}

	public void setCOST_TYPE(String cOST_TYPE) {
		COST_TYPE = cOST_TYPE;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public void setMONTHLY(String mONTHLY) {
		MONTHLY = mONTHLY;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setORDER_SN(String oRDER_SN) {
		ORDER_SN = oRDER_SN;
	}

	public void setPAY_TIME(String pAY_TIME) {
		PAY_TIME = pAY_TIME;
	}

	public void setPRICE(String pRICE) {
		PRICE = pRICE;
	}

	public void setR_MONTH(String r_MONTH) {
		R_MONTH = r_MONTH;
	}

	public void setUSENUM(String uSENUM) {
		USENUM = uSENUM;
	}

}
