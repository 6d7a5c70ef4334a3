/*
 * Holds one delivery address with its receiver name and phone number, plus a selection flag and a
 * default flag.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

public class AddressInfo implements Serializable{
	
	private static final long serialVersionUID = 5243722853982824829L;
	/**
	 * 地址id
	 */
	private String id;
	/**
	 * 用户id
	 */
	private String userId;
	/**
	 * 地址详情
	 */
	private String adressdetail;
	/**
	 * 收货人名称
	 */
	private String username;
	
	/**
	 * 收货人手机号码
	 */
	private String phonenumber;
	
	/**
	 * 是否选中
	 */
	private boolean isChecked;

	/**
	 * 是否默认
	 */
	private boolean isDefault;
	
	/**
	 * 判断默认地址
	 * @param defaultValue
	 */
	public void setdefualt(String defaultValue){
		// Only the exact string "0" clears the default flag; any other value, including null or
		// "1", sets it. For example, setdefualt("2") makes isdefault() return true.
		if("0".equals(defaultValue)){
			isDefault = false;
		}else{
			isDefault = true;
		}
	}

	public String getAdressdetail() {
		return adressdetail;
	}

	public String getId() {
		return id;
	}

	public String getPhonenumber() {
		return phonenumber;
	}

	public String getUserId() {
		return userId;
	}

	public String getUsername() {
		return username;
	}

	/**
	 * The selection flag takes a boolean directly, while the default flag is set from a string
	 * through setdefualt.
	 */
	public boolean isChecked() {
		return isChecked;
	}
	
	/**
	 * Reads the flag that setdefualt derives; it is false until setdefualt runs.
	 */
	public boolean isdefault(){
		return isDefault;
	}

	public void setAdressdetail(String adressdetail) {
		this.adressdetail = adressdetail;
	
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPhonenumber(String phonenumber) {
		this.phonenumber = phonenumber;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUsername(String username) {
		this.username = username;
	}
	
	
}
