/*
 * Models a brand list response: a header with a message and status code, and a body holding a page
 * count, a hash code and items that each wrap one BrandInfo.
 */
package net.mirerex.afanti.domain;

import java.util.List;

public class BrandModel {
	public Header header;
	public Body body;

	public class Body {
		public String total_page;
		public List<BrandItem> itemList;
		public String hash_code;
		
	}

	public class BrandItem {
		/**
		 * Package-private field; outside the package it is reached only through the accessors.
		 */
		BrandInfo item;
		public BrandInfo getItem() {
			return item;
		}
		public void setItem(BrandInfo item) {
			this.item = item;
		}
		
	}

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
}
