/*
 * Serializable oil card record whose default flag is set from a string: setDefault stores true
 * only when given exactly "1".
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

public class OilCardInfo implements Serializable {
	private static final long serialVersionUID = -3062577205813211494L;
	private boolean isDefault;
	private String oilCarId;
	private String oilCardNum;
	private String oilType;

	public String getOilCarId() {
		return oilCarId;
	}

	public String getOilCardNum() {
		return oilCardNum;
	}

	public String getOilType() {
		return oilType;
	}

	public boolean isDefault() {
		return isDefault;
	}

	/**
	 * Any other input, including null, "true" or " 1", sets false. equals is called on the
	 * literal, so a null argument does not throw.
	 */
	public void setDefault(String is_default) {
		if ("1".equals(is_default)) {
			this.isDefault = true;
		} else {
			this.isDefault = false;
		}
	}

	public void setOilCarId(String oilCarId) {
		this.oilCarId = oilCarId;
	}

	public void setOilCardNum(String oilCardNum) {
		this.oilCardNum = oilCardNum;
	}

	public void setOilType(String oilType) {
		this.oilType = oilType;
	}

}
