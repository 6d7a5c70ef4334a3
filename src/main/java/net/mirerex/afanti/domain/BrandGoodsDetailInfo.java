/*
 * Holds one goods detail line: title, current and original price, spec, ids, rebate money and a
 * goods number. All of these are strings except the int B_ID.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

public class BrandGoodsDetailInfo implements Serializable{
	/**
	 * 名称
	 */
	private String C_TITLE;
	/**
	 * 现价
	 */
	private String C_PRICE;
	
	/**
	 * 原价
	 */
	private String G_PRICE;
	
	/**
	 * 商品规格
	 */
	private String G_SPEC;
	
	/**
	 * B_ID is an int while G_ID and the other fields are strings, so any code that copies ids
	 * between them must convert.
	 */
	private int B_ID;
	private String G_ID;
	private String G_UUB;
	private String G_TEST;
	private String REBATE_MONEY;
	/**
	 * goodNumber is public and also has accessors, so it can be changed directly without going
	 * through the setter.
	 */
	public String goodNumber;
	private static final long serialVersionUID = 1483816795535258537L;
	
	public String getGoodNumber() {
		return goodNumber;
	}
	public void setGoodNumber(String goodNumber) {
		this.goodNumber = goodNumber;
	}
	public int getB_ID() {
		return B_ID;
	}
	/**
	 * Returns the current price as the raw string; callers must parse it before doing any
	 * arithmetic.
	 */
	public String getC_PRICE() {
		return C_PRICE;
	}
	public String getC_TITLE() {
		return C_TITLE;
	}
	public String getG_ID() {
		return G_ID;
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
	public String getREBATE_MONEY() {
		return REBATE_MONEY;
	}
	public void setB_ID(int b_ID) {
		B_ID = b_ID;
	}
	public void setC_PRICE(String c_PRICE) {
		C_PRICE = c_PRICE;
	}
	public void setC_TITLE(String c_TITLE) {
		C_TITLE = c_TITLE;
	}
	public void setG_ID(String g_ID) {
		G_ID = g_ID;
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
	public void setREBATE_MONEY(String rEBATE_MONEY) {
		REBATE_MONEY = rEBATE_MONEY;
	}
	
}
