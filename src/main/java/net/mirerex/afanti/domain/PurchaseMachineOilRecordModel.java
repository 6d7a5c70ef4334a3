/*
 * Response wrapper for machine-oil purchase records, shaped as a header with message and status
 * code plus a body listing purchase orders. Each order is a PurchaseRecordInfo holding payment,
 * delivery and total fields as strings, along with a nested list of MachineOilInfo items. Nothing
 * here parses, checks or totals those values; the class only carries them between whatever fills
 * it and whatever reads it.
 */
package net.mirerex.afanti.domain;

import java.util.List;

/**
 * 购买机油记录
 */
public class PurchaseMachineOilRecordModel {
	public Header header;
	public Body body;

	/**
	 * Header, Body and PurchaseRecordInfo are non-static inner classes, so each instance is tied
	 * to an enclosing PurchaseMachineOilRecordModel.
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
		public List<PurchaseRecordInfo> orders;

		/**
		 * The getter and setter use the name myOrders for the field orders, so bean-based mapping
		 * and direct field access see different names.
		 */
		public List<PurchaseRecordInfo> getMyOrders() {
			return orders;
		}

		public void setMyOrders(List<PurchaseRecordInfo> orders) {
			this.orders = orders;
		}
	}

	/**
	 * All fields are private and reached only through the accessors below; names are kept exactly
	 * as written, including ORDER_MONRY.
	 */
	public class PurchaseRecordInfo {
		private String ACCEPT_GOOD;
		private String EXPRESS_NAME;
		private String EXPRESS_SN;
		private String ID;
		/**
		 * Money, price, total and pay time are plain strings, so any arithmetic, comparison or
		 * date handling must parse them first and decide what to do with null or malformed text.
		 */
		private String MONEY;
		private String ORDER_MONRY;
		private String ORDER_SN;
		private String PAY_STATUS;
		private String PAY_TIME;
		private String PRICE;
		private String TOTAL;
		/**
		 * Nested per-order item list; it may be null when nothing has been set.
		 */
		private List<MachineOilInfo> list;

		public String getACCEPT_GOOD() {
			return ACCEPT_GOOD;
		}

		public String getEXPRESS_NAME() {
			return EXPRESS_NAME;
		}

		public String getEXPRESS_SN() {
			return EXPRESS_SN;
		}

		public String getID() {
			return ID;
		}

		public List<MachineOilInfo> getList() {
			return list;
		}

		public String getMONEY() {
			return MONEY;
		}

		public String getORDER_MONRY() {
			return ORDER_MONRY;
		}

		public String getORDER_SN() {
			return ORDER_SN;
		}

		public String getPAY_STATUS() {
			return PAY_STATUS;
		}

		public String getPAY_TIME() {
			return PAY_TIME;
		}

		public String getPRICE() {
			return PRICE;
		}

		public String getTOTAL() {
			return TOTAL;
		}

		public void setACCEPT_GOOD(String aCCEPT_GOOD) {
			ACCEPT_GOOD = aCCEPT_GOOD;
		}

		public void setEXPRESS_NAME(String eXPRESS_NAME) {
			EXPRESS_NAME = eXPRESS_NAME;
		}

		public void setEXPRESS_SN(String eXPRESS_SN) {
			EXPRESS_SN = eXPRESS_SN;
		}

		public void setID(String iD) {
			ID = iD;
		}

		public void setList(List<MachineOilInfo> list) {
			this.list = list;
		}

		public void setMONEY(String mONEY) {
			MONEY = mONEY;
		}

		public void setORDER_MONRY(String oRDER_MONRY) {
			ORDER_MONRY = oRDER_MONRY;
		}

		public void setORDER_SN(String oRDER_SN) {
			ORDER_SN = oRDER_SN;
		}

		public void setPAY_STATUS(String pAY_STATUS) {
			PAY_STATUS = pAY_STATUS;
		}

		public void setPAY_TIME(String pAY_TIME) {
			PAY_TIME = pAY_TIME;
		}

		public void setPRICE(String pRICE) {
			PRICE = pRICE;
		}

		public void setTOTAL(String tOTAL) {
			TOTAL = tOTAL;
		}


	}
}
