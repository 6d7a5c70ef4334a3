/*
 * Holds one appointment history record: shop name, added time, arrival time, mileage and status,
 * all kept as strings with plain getters and setters.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

/**
 * 预约历史记录bean
 */
public class AppointInfo implements Serializable {

	/**
	 * A fixed serial id lets serialized instances be read back while the fields stay compatible.
	 */
	private static final long serialVersionUID = 5832378000596235051L;
	/**
	 * 4S店名称
	 */
	private String shopName;
	/**
	 * 添加时间
	 */
	private String addTime;
	/**
	 * 到达时间
	 */
	private String arriveTime;
	/**
	 * 预约公里数
	 */
	private String miles;
	/**
	 * 预约状态
	 */
	private String status;

	public String getAddTime() {
		return addTime;
	}

	public String getArriveTime() {
		return arriveTime;
	}

	public String getMiles() {
		return miles;
	}

	public String getShopName() {
		return shopName;
	}

	public String getStatus() {
		return status;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setArriveTime(String arriveTime) {
		this.arriveTime = arriveTime;
	}

	public void setMiles(String miles) {
		this.miles = miles;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	/**
	 * Status is stored as the raw string given; no values are checked here.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	
}
