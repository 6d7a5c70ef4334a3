/*
 * Holds one coupon: face value, minimum usable value, description, taoCan, rule, id, flow discount
 * and flow coupon type as strings, plus a checked flag.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

public class CouponsBean implements Serializable {
	private String faceValue;//面值
	private String avaliableValue;//最低可用值
	private String content;//描述
	private String taoCan;
	private String rule;
	private String id;
	/**
	 * Starts false and changes only through setIsChecked.
	 */
	private boolean isChecked;
	private String flowDiscount;
	private String flowCouponType;
	
	/**
	 * Values are strings, so comparing an amount against this minimum needs parsing first.
	 */
	public String getAvaliableValue() {
		return avaliableValue;
	}
	public String getContent() {
		return content;
	}
	/**
	 * The face value is returned as stored, with no unit or format applied.
	 */
	public String getFaceValue() {
		return faceValue;
	}
	public String getFlowCouponType() {
		return flowCouponType;
	}
	public String getFlowDiscount() {
		return flowDiscount;
	}
	public String getId() {
		return id;
	}
	public String getRule() {
		return rule;
	}
	public String getTaoCan() {
		return taoCan;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setAvaliableValue(String avaliableValue) {
		this.avaliableValue = avaliableValue;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setFaceValue(String faceValue) {
		this.faceValue = faceValue;
	}
	public void setFlowCouponType(String flowCouponType) {
		this.flowCouponType = flowCouponType;
	}
	public void setFlowDiscount(String flowDiscount) {
		this.flowDiscount = flowDiscount;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public void setRule(String rule) {
		this.rule = rule;
	}
	public void setTaoCan(String taoCan) {
		this.taoCan = taoCan;
	}


}
