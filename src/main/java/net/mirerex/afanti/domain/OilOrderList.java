/*
 * Holds a single entry of six string fields, not a list; each getter returns what the matching
 * setter stored.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so the value is computed from the class
 * structure and shifts with any field or method change.
 */
public class OilOrderList implements Serializable {
	private String D_ICON;
	private String GOODS_NUMBER;
	private String NAME;
	private String G_SPEC;
	private String B_NAME;
	private String G_NAME;

	public String getB_NAME() {
		return B_NAME;
	}

	public String getD_ICON() {
		return D_ICON;
	}

	public String getGOODS_NUMBER() {
		return GOODS_NUMBER;
	}

	public String getG_NAME() {
		return G_NAME;
	}

	public String getG_SPEC() {
		return G_SPEC;
	}

	public String getNAME() {
		return NAME;
	}

	public void setB_NAME(String b_NAME) {
		B_NAME = b_NAME;
	}

	public void setD_ICON(String d_ICON) {
		D_ICON = d_ICON;
	}

	public void setGOODS_NUMBER(String gOODS_NUMBER) {
		GOODS_NUMBER = gOODS_NUMBER;
	}

	public void setG_NAME(String g_NAME) {
		G_NAME = g_NAME;
	}

	public void setG_SPEC(String g_SPEC) {
		G_SPEC = g_SPEC;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

}
