/*
 * Holds one bank card record: id, holder name, card number, bank name and logo, city and province
 * as strings. It also has three boolean flags that the setters derive from string codes.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

public class BankCardInfo implements Serializable{
	
	private static final long serialVersionUID = -3062577205813211494L;
	private String ID;
	private String NAME;
	private String BANK_NUM;
	private String BANK_NAME;
	private String BANK_LOGO;
	private String CITY;
	private String PROVINCE;
	
	private boolean isDefault;
	private boolean isSupport;
	private boolean isInfo;
	
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getBANK_LOGO() {
		return BANK_LOGO;
	}

	public String getBANK_NAME() {
		return BANK_NAME;
	}

	public String getBANK_NUM() {
		return BANK_NUM;
	}

	public String getCITY() {
		return CITY;
	}

	public String getID() {
		return ID;
	}

	public String getNAME() {
		return NAME;
	}

	public String getPROVINCE() {
		return PROVINCE;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public boolean isInfo() {
		return isInfo;
	}

	public boolean isSupport() {
		return isSupport;
	}

	public void setBANK_LOGO(String bANK_LOGO) {
		BANK_LOGO = bANK_LOGO;
	}

	public void setBANK_NAME(String bANK_NAME) {
		BANK_NAME = bANK_NAME;
	}

	public void setBANK_NUM(String bANK_NUM) {
		BANK_NUM = bANK_NUM;
	}

	public void setCITY(String cITY) {
		CITY = cITY;
	}

	/**
	 * Only the exact string "1" sets the flag; "0", null or any other value clears it, e.g.
	 * setDefault("true") gives false. This is the opposite rule from AddressInfo.setdefualt, which
	 * treats anything but "0" as true.
	 */
	public void setDefault(String isDefault) {
		if("1".equals(isDefault)){
			this.isDefault = true;
		}else{
			this.isDefault =false;
		}
	}

	public void setID(String iD) {
		ID = iD;
	}

	/**
	 * Same "1"-only rule as setDefault.
	 */
	public void setInfo(String isInfo) {
		if("1".equals(isInfo)){
			this.isInfo = true;
		}else{
			this.isInfo =false;
		}
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public void setPROVINCE(String pROVINCE) {
		PROVINCE = pROVINCE;
	}

	/**
	 * Same "1"-only rule as setDefault.
	 */
	public void setSupport(String isSupport) {
		if("1".equals(isSupport)){
			this.isSupport = true;
		}else{
			this.isSupport =false;
		}
	}
	
}
