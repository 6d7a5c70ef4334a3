/*
 * Holds one city entry as two mutable strings, an id and a region name, read and written only
 * through getters and setters.
 */
package net.mirerex.afanti.domain;

public class AccountCityModel {
	private String CITY_ID;
	private String REGION_NAME;
	public String getCITY_ID() {
		return CITY_ID;
	}
	public String getREGION_NAME() {
		return REGION_NAME;
	}
	public void setCITY_ID(String cITY_ID) {
		CITY_ID = cITY_ID;
	}
	public void setREGION_NAME(String rEGION_NAME) {
		REGION_NAME = rEGION_NAME;
	}
	
	
}
