/*
 * Serializable record of one gas station: its name, address, id, phone, distance from the current
 * location, and two more string fields named longitude and precision. Only KILO is numeric, held
 * as a double; every other field is a string returned as stored.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

public class GasStationBean implements Serializable {

	/**
	 * 加油站名称
	 */
	private String NAME;
	/**
	 * 加油站地址
	 */
	private String ADDRESS;
	/**
	 * uub
	 */
	private String ID;
	/**
	 * 加油站电话
	 */
	private String MOBILE;
	/**
	 * 加油站和当前定位点距离
	 */
	private double KILO;

	private String longitude;

	private String precision;

	public String getADDRESS() {
		return ADDRESS;
	}

	public String getID() {
		return ID;
	}

	/**
	 * Distance defaults to 0.0 when never set, so a station that was never given a distance reads
	 * as zero away.
	 */
	public double getKILO() {
		return KILO;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getMOBILE() {
		return MOBILE;
	}

	public String getNAME() {
		return NAME;
	}

	public String getPrecision() {
		return precision;
	}

	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public void setKILO(double kILO) {
		KILO = kILO;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setMOBILE(String mOBILE) {
		MOBILE = mOBILE;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public void setPrecision(String precision) {
		this.precision = precision;
	}

}
