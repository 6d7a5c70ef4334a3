/*
 * Response wrapper for a service-item list: a header with message and status code, and a body
 * holding items typed as HomeModel.ServiceItem.
 */
package net.mirerex.afanti.domain;

import java.util.List;

/**
 * 服务项目
 */
public class ServicesModel {
	public Header header;
	public Body body;

	public class Header {
		public String msg;
		public String statusCode;

		public String getMsg() {
			return msg;
		}

		public String getStatusCode() {
			return statusCode;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public void setStatusCode(String statusCode) {
			this.statusCode = statusCode;
		}
	}

	public class Body {
		/**
		 * Reuses the item type from HomeModel, so changes to that nested class also change this
		 * response's shape.
		 */
		public List<HomeModel.ServiceItem> itemList;

		public List<HomeModel.ServiceItem> getItemList() {
			return itemList;
		}

		public void setItemList(List<HomeModel.ServiceItem> itemList) {
			this.itemList = itemList;
		}
	}
}
