/*
 * Serializable holder for slogan display data: a title, a description, discount and promise texts
 * with their image URLs, and a flag string. The class only stores and returns these values.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

public class SloganInfo implements Serializable {
	/**
	 * Fixed value, so serialized instances stay readable after field changes unless it is changed.
	 */
	private static final long serialVersionUID = -4630562636404221325L;
	/**
	 * Field and accessor spellings match each other exactly, so any name-based mapping depends on
	 * keeping them unchanged.
	 */
	private String desrcibe;
	private String discountImageUrl;
	private String discountInfo;
	/**
	 * Flag is an uninterpreted string here; whatever values it takes are decided by the code that
	 * reads it.
	 */
	private String flag;
	private String primiseInfo;
	private String promiseImageUrl;
	private String title;

	/**
	 * Static, so bean introspection does not treat it as an instance property; it just exposes the
	 * constant.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getDesrcibe() {
		return desrcibe;
	}

	public String getDiscountImageUrl() {
		return discountImageUrl;
	}

	public String getDiscountInfo() {
		return discountInfo;
	}

	public String getFlag() {
		return flag;
	}

	public String getPrimiseInfo() {
		return primiseInfo;
	}

	public String getPromiseImageUrl() {
		return promiseImageUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setDesrcibe(String desrcibe) {
		this.desrcibe = desrcibe;
	}

	public void setDiscountImageUrl(String discountImageUrl) {
		this.discountImageUrl = discountImageUrl;
	}

	public void setDiscountInfo(String discountInfo) {
		this.discountInfo = discountInfo;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setPrimiseInfo(String primiseInfo) {
		this.primiseInfo = primiseInfo;
	}

	public void setPromiseImageUrl(String promiseImageUrl) {
		this.promiseImageUrl = promiseImageUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
