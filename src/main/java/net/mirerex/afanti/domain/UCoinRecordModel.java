/*
 * Response wrapper for U-coin history: a header with message and status code, and a body holding
 * the user's current balance string plus a list of records. Each record holds an add time, a
 * detail text and a number, all as strings, with no parsing or summing done here.
 */
package net.mirerex.afanti.domain;

import java.util.List;

/**
 * U币记录
 */
public class UCoinRecordModel {
	public Header header;
	public Body body;

	/**
	 * Header, Body and UCoinRecordInfo are non-static inner classes, so each instance belongs to
	 * an enclosing UCoinRecordModel.
	 */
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
		public List<UCoinRecordInfo> list;
		/**
		 * Balance is a string, independent of the list; it is not computed from the records.
		 */
		public String myUb;
		public List<UCoinRecordInfo> getList() {
			return list;
		}

		public String getMyUb() {
			return myUb;
		}

		public void setList(List<UCoinRecordInfo> list) {
			this.list = list;
		}

		public void setMyUb(String myUb) {
			this.myUb = myUb;
		}

	}

	public class UCoinRecordInfo {

		private String add_time;
		/**
		 * Stored as detail but exposed as getDetails/setDetails, so the bean property name is
		 * details while the field name is detail.
		 */
		private String detail;
		private String number;

		public String getAdd_time() {
			return add_time;
		}

		public String getDetails() {
			return detail;
		}

		public String getNumber() {
			return number;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}

		public void setDetails(String details) {
			this.detail = details;
		}

		public void setNumber(String number) {
			this.number = number;
		}

	}
}
