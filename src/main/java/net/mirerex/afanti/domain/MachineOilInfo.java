/*
 * Serializable holder of seven string fields, read and written through getters and setters with no
 * conversion. Prices are kept as strings, so callers must parse them before doing any arithmetic.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

public class MachineOilInfo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable after compatible field
	 * changes. Changing it makes previously stored data fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 2882721525562741306L;
	private String C_PRICE;
	private String C_TITLE;
	private String G_PRICE;
	private String G_PHOTO;
	private String G_NAME;
	private String G_UUB;
	private String GOODS_NUMBER;

	public String getC_PRICE() {
		return C_PRICE;
	}

	public String getC_TITLE() {
		return C_TITLE;
	}

	public String getGOODS_NUMBER() {
		return GOODS_NUMBER;
	}

	public String getG_NAME() {
		return G_NAME;
	}

	public String getG_PHOTO() {
		return G_PHOTO;
	}

	public String getG_PRICE() {
		return G_PRICE;
	}

	public String getG_UUB() {
		return G_UUB;
	}

	public void setC_PRICE(String c_PRICE) {
		C_PRICE = c_PRICE;
	}

	public void setC_TITLE(String c_TITLE) {
		C_TITLE = c_TITLE;
	}

	public void setGOODS_NUMBER(String gOODS_NUMBER) {
		GOODS_NUMBER = gOODS_NUMBER;
	}

	public void setG_NAME(String g_NAME) {
		G_NAME = g_NAME;
	}

	public void setG_PHOTO(String g_PHOTO) {
		G_PHOTO = g_PHOTO;
	}

	public void setG_PRICE(String g_PRICE) {
		G_PRICE = g_PRICE;
	}

	public void setG_UUB(String g_UUB) {
		G_UUB = g_UUB;
	}

}
