/*
 * Holds payment-setup strings, namely a callback URL, partner, private key and seller, with plain
 * getters and setters and no checks.
 */
package net.mirerex.afanti.domain;

/**
 * 支付宝信息
 */
public class ZhifubaoInfo {
	private String callBackUrl;
	private String partner;
	/**
	 * Kept as a plain string and returned as-is by its getter.
	 */
	private String privateKey;
	private String seller;

	public String getCallBackUrl() {
		return callBackUrl;
	}

	public String getPartner() {
		return partner;
	}

	public String getPrivateKey() {
		return privateKey;
	}

	public String getSeller() {
		return seller;
	}

	public void setCallBackUrl(String callBackUrl) {
		this.callBackUrl = callBackUrl;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public void setPrivateKey(String privateKey) {
		this.privateKey = privateKey;
	}

	public void setSeller(String seller) {
		this.seller = seller;
	}

}
