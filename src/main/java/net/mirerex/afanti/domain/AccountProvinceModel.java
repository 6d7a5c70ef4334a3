/*
 * Models a province list response: a ResponseHeader plus a body whose list holds provinces. Each
 * province has an id, a region name and its own list of AccountCityModel cities, so the data forms
 * a two-level tree from province to city.
 */
package net.mirerex.afanti.domain;

import java.util.List;

import net.mirerex.afanti.domain.response.ResponseHeader;

public class AccountProvinceModel {
	private ResponseHeader header;
	private ResponseBody body;
	public ResponseBody getBody() {
		return body;
	}
	public ResponseHeader getHeader() {
		return header;
	}
	public void setBody(ResponseBody body) {
		this.body = body;
	}
	public void setHeader(ResponseHeader header) {
		this.header = header;
	}

	/**
	 * Declared static, so instances can be created without an enclosing AccountProvinceModel.
	 */
	public static class ResponseBody {
		private List<AccountProvinceBean> list;

		public List<AccountProvinceBean> getList() {
			return list;
		}

		public void setList(List<AccountProvinceBean> list) {
			this.list = list;
		}

		public static class AccountProvinceBean {
			private String PROV_ID;
			private String REGION_NAME;
			/**
			 * Cities of this province; null until setCity is called.
			 */
			private List<AccountCityModel> city;
			public List<AccountCityModel> getCity() {
				return city;
			}
			public String getPROV_ID() {
				return PROV_ID;
			}
			public String getREGION_NAME() {
				return REGION_NAME;
			}
			public void setCity(List<AccountCityModel> city) {
				this.city = city;
			}
			public void setPROV_ID(String pROV_ID) {
				PROV_ID = pROV_ID;
			}
			public void setREGION_NAME(String rEGION_NAME) {
				REGION_NAME = rEGION_NAME;
			}
		}
	}

}
