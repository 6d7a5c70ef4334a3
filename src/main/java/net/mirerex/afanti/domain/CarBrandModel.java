/*
 * Holds one car brand for the vehicle picker dialog: id, name, logo url and a sort string. It also
 * keeps two separate lists of CarTypeDetailInfo models, one for imported cars and one for domestic
 * cars.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 选择车牌车辆信息弹框bean
 * 
 */
public class CarBrandModel implements Serializable {

	private static final long serialVersionUID = -4404551690284426787L;
	private String id;
	private String brandName;
	private String logo_url;
	/**
	 * The accessors keep the same spelling as this field: getBarndSort and setBarndSort.
	 */
	private String barndSort;
	/**
	 * The two lists are independent, and either one is null if it was never set.
	 */
	private List<CarTypeDetailInfo> ImportDetailInfo;// 进口车
	private List<CarTypeDetailInfo> ChinaDetailInfo;// 国产车

	public String getBarndSort() {
		return barndSort;
	}

	public String getBrandName() {
		return brandName;
	}

	public List<CarTypeDetailInfo> getChinaDetailInfo() {
		return ChinaDetailInfo;
	}

	public String getId() {
		return id;
	}

	public List<CarTypeDetailInfo> getImportDetailInfo() {
		return ImportDetailInfo;
	}

	public String getLogo_url() {
		return logo_url;
	}

	public void setBarndSort(String barndSort) {
		this.barndSort = barndSort;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setChinaDetailInfo(List<CarTypeDetailInfo> chinaDetailInfo) {
		ChinaDetailInfo = chinaDetailInfo;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImportDetailInfo(List<CarTypeDetailInfo> importDetailInfo) {
		ImportDetailInfo = importDetailInfo;
	}

	public void setLogo_url(String logo_url) {
		this.logo_url = logo_url;
	}

}
