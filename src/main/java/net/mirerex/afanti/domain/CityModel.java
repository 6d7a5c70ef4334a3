/*
 * Holds one city name together with its initial letter, both as strings.
 */
package net.mirerex.afanti.domain;

public class CityModel {
	
	/**
	 * 城市名称
	 */
	private String CityName;
	
	/**
	 * 城市名首字母
	 */
	private String NameSort;

	public String getCityName() {
		return CityName;
	}

	/**
	 * Returns the initial stored by setNameSort; nothing here derives it from the name.
	 */
	public String getNameSort() {
		return NameSort;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}

	public void setNameSort(String nameSort) {
		NameSort = nameSort;
	}
	
	
}
