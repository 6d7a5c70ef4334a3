/*
 * Serializable holder for a cash-back detail with month, amount, number and type strings. With no
 * declared serialVersionUID, Java derives one from the class shape, so adding or renaming fields
 * breaks reading older serialized forms.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

/**
 * 返现详情信息
 */
public class ReturnDetailsInfo implements Serializable {
	private String MONTH;
	private String money;
	private String NUMBER;
	private String TYPE;

	public String getMONTH() {
		return MONTH;
	}

	public String getMoney() {
		return money;
	}

	public String getNUMBER() {
		return NUMBER;
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setMONTH(String mONTH) {
		MONTH = mONTH;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setNUMBER(String nUMBER) {
		NUMBER = nUMBER;
	}

	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}

}
