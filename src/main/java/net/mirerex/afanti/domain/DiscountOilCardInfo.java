/*
 * Carries one discount card application: the card number, the applicant's identity and contact
 * details, the vehicle plate, the station name, an existing user's mobile, and a review status
 * with a failure reason. Every field is a plain string, stored and returned unchanged with no
 * validation or parsing.
 */
package net.mirerex.afanti.domain;

/**
 * 折扣优惠卡实体类
 */
public class DiscountOilCardInfo {
	/**
	 * 卡号
	 */
	private String Card;
	/**
	 * 申请地址
	 */
	private String Address;
	/**
	 * 手机号
	 */
	private String Mobile;
	/**
	 * 身份证号
	 */
	private String IdCard;
	/**
	 * 申请人
	 */
	private String Name;
	/**
	 * 车牌号
	 */
	private String CarNumber;
	/**
	 * 加油站名
	 */
	private String GasStationName;
	/**
	 * 老用户的手机号
	 */
	private String UMobile;
	/**
	 * 状态
	 */
	private String Status;
	/**
	 * 审核失败原因
	 */
	private String FailureCause;
	public String getAddress() {
		return Address;
	}
	public String getCarNumber() {
		return CarNumber;
	}
	public String getCard() {
		return Card;
	}
	public String getFailureCause() {
		return FailureCause;
	}
	public String getGasStationName() {
		return GasStationName;
	}
	public String getIdCard() {
		return IdCard;
	}
	public String getMobile() {
		return Mobile;
	}
	public String getName() {
		return Name;
	}
	public String getStatus() {
		return Status;
	}
	public String getUMobile() {
		return UMobile;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public void setCarNumber(String carNumber) {
		CarNumber = carNumber;
	}
	public void setCard(String card) {
		Card = card;
	}
	public void setFailureCause(String failureCause) {
		FailureCause = failureCause;
	}
	public void setGasStationName(String gasStationName) {
		GasStationName = gasStationName;
	}
	public void setIdCard(String idCard) {
		IdCard = idCard;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public void setName(String name) {
		Name = name;
	}
	/**
	 * Status is free text here; nothing in this class ties it to FailureCause or checks its value.
	 */
	public void setStatus(String status) {
		Status = status;
	}
	/**
	 * The parameter is named mobile but this writes UMobile, not Mobile. Because the fields are
	 * capitalised, the assignment needs no "this." to tell field from parameter.
	 */
	public void setUMobile(String mobile) {
		UMobile = mobile;
	}
	
	
}
