/*
 * Response wrapper for gasoline purchase records: a header carrying a message and status code, and
 * a body holding a list of GasolineRecordInfo orders.
 */
package net.mirerex.afanti.domain;

import java.util.List;

/**
 * 购买加油记录
 */
public class PurchaseGasolineRecordModel {
	/**
	 * Both parts are public fields, so callers may assign them directly as well as through the
	 * nested accessors; either may be null until filled.
	 */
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
		public List<GasolineRecordInfo> orders;

		/**
		 * Accessor names say myOrders while the field is orders, so bean-style and field-based
		 * mapping see different property names.
		 */
		public List<GasolineRecordInfo> getMyOrders() {
			return orders;
		}

		public void setMyOrders(List<GasolineRecordInfo> orders) {
			this.orders = orders;
		}
	}
	
}
