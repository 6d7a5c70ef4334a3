/*
 * Serializable holder for one goods record whose fifteen fields are all strings. Each getter and
 * setter reads or writes exactly one field with no conversion. Price and money values such as
 * G_PRICE, C_PRICE and REBATE_MONEY therefore stay as text, and callers must parse them before
 * doing any arithmetic.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

public class EngineOilInfo implements Serializable {

	private String GIVECONTENT;
	private String G_CID;
	private String C_TITLE;
	/**
	 * G_PRICE and C_PRICE are two separate price strings; nothing here relates them or converts
	 * between them.
	 */
	private String G_PRICE;
	private String G_NAME;
	private String G_TEST;
	private String G_SPEC;
	private String G_UUB;
	private String D_ICON;
	private String C_PRICE;
	private String NAME;
	private String REBATE_MONEY;
	/**
	 * 商品编号
	 */
	private String GOODS_ID;
	/**
	 * B_NAME, NAME and G_NAME are three independent name fields, each with its own accessors.
	 */
	private String B_NAME;
	private String GOODS_NUMBER;

	public String getB_NAME() {
		return B_NAME;
	}

	public String getC_PRICE() {
		return C_PRICE;
	}

	public String getC_TITLE() {
		return C_TITLE;
	}

	public String getD_ICON() {
		return D_ICON;
	}

	public String getGIVECONTENT() {
		return GIVECONTENT;
	}

	public String getGOODS_ID() {
		return GOODS_ID;
	}

	public String getGOODS_NUMBER() {
		return GOODS_NUMBER;
	}

	public String getG_CID() {
		return G_CID;
	}

	public String getG_NAME() {
		return G_NAME;
	}

	public String getG_PRICE() {
		return G_PRICE;
	}

	public String getG_SPEC() {
		return G_SPEC;
	}

	public String getG_TEST() {
		return G_TEST;
	}

	public String getG_UUB() {
		return G_UUB;
	}

	public String getNAME() {
		return NAME;
	}

	public String getREBATE_MONEY() {
		return REBATE_MONEY;
	}

	public void setB_NAME(String b_NAME) {
		B_NAME = b_NAME;
	}

	public void setC_PRICE(String c_PRICE) {
		C_PRICE = c_PRICE;
	}

	public void setC_TITLE(String c_TITLE) {
		C_TITLE = c_TITLE;
	}

	public void setD_ICON(String d_ICON) {
		D_ICON = d_ICON;
	}

	public void setGIVECONTENT(String gIVECONTENT) {
		GIVECONTENT = gIVECONTENT;
	}

	/**
	 * The parameter spelling differs from the field name, but the assignment target is GOODS_ID.
	 */
	public void setGOODS_ID(String gdOODS_ID) {
		GOODS_ID = gdOODS_ID;
	}

	public void setGOODS_NUMBER(String gOODS_NUMBER) {
		GOODS_NUMBER = gOODS_NUMBER;
	}

	public void setG_CID(String g_CID) {
		G_CID = g_CID;
	}

	public void setG_NAME(String g_NAME) {
		G_NAME = g_NAME;
	}

	public void setG_PRICE(String g_PRICE) {
		G_PRICE = g_PRICE;
	}

	public void setG_SPEC(String g_SPEC) {
		G_SPEC = g_SPEC;
	}

	public void setG_TEST(String g_TEST) {
		G_TEST = g_TEST;
	}

	public void setG_UUB(String g_UUB) {
		G_UUB = g_UUB;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public void setREBATE_MONEY(String rEBATE_MONEY) {
		REBATE_MONEY = rEBATE_MONEY;
	}

}
