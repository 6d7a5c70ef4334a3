/*
 * Plain holder of a city's id, name and discount text, all strings that stay null until set.
 */
package net.mirerex.afanti.domain;

/**
 * A city offering the discount oil card: its id, name and the discount text shown after the name.
 */
public class CityInfo {

	private String id;
	private String city;
	/**
	 * Kept as display text; no arithmetic is done on it here.
	 */
	private String discount;

	public String getId() {
		return id;
	}

	public String getCity() {
		return city;
	}

	public String getDiscount() {
		return discount;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}
}
