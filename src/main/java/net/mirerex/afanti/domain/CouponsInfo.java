/*
 * Holds one coupon's data as Java-serializable strings and flags that are filled through setters
 * and read back through getters. Most getters return the stored value unchanged. getCouponsContent
 * reformats the content when the type is "1", so its output depends on setCouponsType having been
 * called first. The used flag can be set from a boolean or from a string code, and in the string
 * form only "0" counts as unused.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

public class CouponsInfo implements Serializable {
	
	/**
	 * Fixed version id for Java serialization; changing it makes instances serialized before the
	 * change fail to deserialize.
	 */
	private static final long serialVersionUID = -8676018902336779368L;
	// 红包ID
	private String id;
	// 用户红包RID（红包编号）
	private String couponsRId;
	// 用户UUB
	private String uub;
	// 领取时间
	private String startTime;
	// 过期时间
	private String endTime;
	// 优惠金额
	private String couponsPrice;
	// 优惠折扣
	private String couponsDiscount;

	// 服务红包标识
	private String couponsFlow;

	// 红包内容
	private String couponsContent;
	// 是否能发
	private boolean canSend;
	private String number;// 优惠券编号
	private String couponsTitle;// 名称
	private String faceValue;// 面值
	private String goodsId;// 商品编号
	private boolean isUsed;// 是否已使用
	private boolean isExpired;// 是否已过期
	private String couponsType;// 优惠券类型

	
	
	/**
	 * For type "1", content "a;b" comes back as "a\nb". Every other type, including a null type,
	 * gets the stored text unchanged. For type "1" the content must be non-null, because replace
	 * is called on it directly.
	 */
	public String getCouponsContent() {
		// 类型为 "1" 的内容以 ";" 分隔，每项单独一行显示
		if ("1".equals(couponsType)) {
			return couponsContent.replace(";", "\n");
		} else {
			return couponsContent;
		}
	}

	public String getCouponsDiscount() {
		return couponsDiscount;
	}

	public String getCouponsFlow() {
		return couponsFlow;
	}

	public String getCouponsPrice() {
		return couponsPrice;
	}

	public String getCouponsRId() {
		return couponsRId;
	}

	public String getCouponsTitle() {
		return couponsTitle;
	}

	public String getCouponsType() {
		return couponsType;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getFaceValue() {
		return faceValue;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getId() {
		return id;
	}

	public String getNumber() {
		return number;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getUub() {
		return uub;
	}

	public boolean isCanSend() {
		return canSend;
	}

	public boolean isExpired() {
		return isExpired;
	}

	public boolean isUsed() {
		return isUsed;
	}

	public void setCanSend(boolean canSend) {
		this.canSend = canSend;
	}

	public void setCouponsContent(String couponsContent) {
		this.couponsContent = couponsContent;
	}

	public void setCouponsDiscount(String couponsDiscount) {
		this.couponsDiscount = couponsDiscount;
	}

	public void setCouponsFlow(String couponsFlow) {
		this.couponsFlow = couponsFlow;
	}

	public void setCouponsPrice(String couponsPrice) {
		this.couponsPrice = couponsPrice;
	}

	public void setCouponsRId(String couponsRId) {
		this.couponsRId = couponsRId;
	}

	public void setCouponsTitle(String couponsTitle) {
		this.couponsTitle = couponsTitle;
	}

	public void setCouponsType(String couponsType) {
		this.couponsType = couponsType;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setFaceValue(String faceValue) {
		this.faceValue = faceValue;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsExpired(boolean isExpired) {
		this.isExpired = isExpired;
	}

	public void setIsUsed(boolean isUsed) {
		this.isUsed = isUsed;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * String form of the used flag: "0" sets false, and any other value, null included, sets true.
	 */
	public void setUsed(String isUsed) {
		if ("0".equals(isUsed)) {
			this.isUsed = false;
		} else {
			this.isUsed = true;
		}
	}
	
	/**
	 * Boolean overload writes the flag directly, with no code mapping.
	 */
	public void setUsed(boolean isUsed) {
			this.isUsed = isUsed;
			
	}

	public void setUub(String uub) {
		this.uub = uub;
	}
	
	

	

}
