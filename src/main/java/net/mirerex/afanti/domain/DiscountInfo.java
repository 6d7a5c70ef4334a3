/*
 * Describes one self-service discount option as text fields plus two flags, one for whether the
 * option is selected and one for whether it is in use. The discount, cut and cap amounts stay
 * strings, so any arithmetic on them must parse them first.
 */
package net.mirerex.afanti.domain;

/**
 * 自助打折的实体类
 */
public class DiscountInfo {
	
	/**
	 * 折扣百分比
	 */
	private String discount;
	/**
	 * 减多少金额
	 */
	private String cut;
	
	/**
	 * 封顶是多少
	 */
	private String cutAtMost;
	
	/**
	 * 这个折扣下面的文字
	 */
	private String msg;
	
	private boolean isSelectedCurrentItem;
	/**
	 * 优惠卡ID
	 */
	private String id;
	/**
	 * 月份
	 */
	private String month;
	/**
	 * 是否使用
	 */
	private boolean isUse;
	
	
	public String getCut() {
		return cut;
	}
	public String getCutAtMost() {
		return cutAtMost;
	}
	public String getDiscount() {
		return discount;
	}
	public String getId() {
		return id;
	}
	/**
	 * Returns the same field as isUse(); both accessors exist side by side.
	 */
	public boolean getIsUse() {
		return isUse;
	}
	public String getMonth() {
		return month;
	}
	public String getMsg() {
		return msg;
	}
	public boolean isSelectedCurrentItem() {
		return isSelectedCurrentItem;
	}
	public boolean isUse() {
		return isUse;
	}
	public void setCut(String cut) {
		this.cut = cut;
	}
	public void setCutAtMost(String cutAtMost) {
		this.cutAtMost = cutAtMost;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsSelectedCurrentItem(boolean isSelectedCurrentItem) {
		this.isSelectedCurrentItem = isSelectedCurrentItem;
	}
	
	/**
	 * "1" 表示已开通可使用，其他值表示未使用
	 * @param isUse
	 */
	public void setIsUse(String isUse) {
		// Null or any value other than "1", such as "0", leaves the flag false.
		if ("1".equals(isUse)) {
			this.isUse = true;
		} else {
			this.isUse = false;
		}
		
	}
	/**
	 * Boolean overload sets the flag directly and bypasses the string check.
	 */
	public void setIsUse(boolean isUse) {
		this.isUse = isUse;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	
	

}
