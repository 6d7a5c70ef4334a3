/*
 * Serializable carrier for a shop payment, holding content, amount, service and shop identifiers,
 * shop name and time as strings, read and written through plain accessors.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

public class ShopPayInfo implements Serializable {
	
	/**
	 * Explicit value keeps serialized forms compatible across field changes until it is edited.
	 */
	private static final long serialVersionUID = 21939214492477775L;
	private String content;
	private String money;
	/**
	 * Identifiers are strings, so ids with leading zeros or non-digits pass through unchanged.
	 */
	private String serviceId;
	private String shopName;
	private String shopid;
	private String time;
	
	public String getContent() {
		return content;
	}
	public String getMoney() {
		return money;
	}
	public String getServiceId() {
		return serviceId;
	}
	public String getShopName() {
		return shopName;
	}
	public String getShopid() {
		return shopid;
	}
	public String getTime() {
		return time;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
	public void setTime(String time) {
		this.time = time;
	}
	
	
}
