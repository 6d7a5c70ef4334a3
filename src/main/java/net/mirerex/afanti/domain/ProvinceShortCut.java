/*
 * Holds a list of province entries, each pairing a province string with a short-cut string, set
 * and read through plain accessors with no validation or copying.
 */
package net.mirerex.afanti.domain;

import java.util.List;

/**
 * 快捷
 */
public class ProvinceShortCut {
	private List<ProvinceShortItem> shortList;

	public List<ProvinceShortItem> getShortList() {
		return shortList;
	}

	public void setShortList(List<ProvinceShortItem> shortList) {
		this.shortList = shortList;
	}

	/**
	 * Non-static inner class, so outside code can only create an item from an existing
	 * ProvinceShortCut, as in outer.new ProvinceShortItem().
	 */
	public class ProvinceShortItem {
		private String province;
		private String short_cut;

		public String getProvince() {
			return province;
		}

		public String getShort_cut() {
			return short_cut;
		}

		public void setProvince(String province) {
			this.province = province;
		}

		public void setShort_cut(String short_cut) {
			this.short_cut = short_cut;
		}

	}

}
