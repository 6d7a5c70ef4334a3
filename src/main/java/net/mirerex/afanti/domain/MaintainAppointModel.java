/*
 * Serializable holder of seven strings, including coordinates kept as LNG and LAT text and a km
 * value, with plain getters and setters.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and any change to
 * fields or methods breaks deserializing older data.
 */
public class MaintainAppointModel implements Serializable {
	private String ID;
	private String U_COMPANY_NAME;
	private String U_COMPANY_ADDRESS;
	private String km;
	private String totalPage;
	/**
	 * LNG and LAT are strings; they must be parsed, for example with Double.parseDouble, before
	 * numeric use.
	 */
	private String LNG;
	private String LAT;

	public String getID() {
		return ID;
	}

	public String getKm() {
		return km;
	}

	public String getLAT() {
		return LAT;
	}

	public String getLNG() {
		return LNG;
	}

	public String getTotalPage() {
		return totalPage;
	}

	public String getU_COMPANY_ADDRESS() {
		return U_COMPANY_ADDRESS;
	}

	public String getU_COMPANY_NAME() {
		return U_COMPANY_NAME;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public void setKm(String km) {
		this.km = km;
	}

	public void setLAT(String lAT) {
		LAT = lAT;
	}

	public void setLNG(String lNG) {
		LNG = lNG;
	}

	public void setTotalPage(String totalPage) {
		this.totalPage = totalPage;
	}

	public void setU_COMPANY_ADDRESS(String u_COMPANY_ADDRESS) {
		U_COMPANY_ADDRESS = u_COMPANY_ADDRESS;
	}

	public void setU_COMPANY_NAME(String u_COMPANY_NAME) {
		U_COMPANY_NAME = u_COMPANY_NAME;
	}

}
