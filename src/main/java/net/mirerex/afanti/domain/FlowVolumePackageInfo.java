/*
 * Holds a response header and a body that lists data packages for one shop along with its icon.
 * Each FlowPackage keeps its price and discount as strings, plus two UI flags. Its discounted
 * price is computed on demand from PRICE and DISCOUNT, so both must hold numeric text before
 * getDiscountPrice is called. The body and package classes are static nested, so they can be
 * created without an outer instance.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;
import java.util.List;

import net.mirerex.afanti.domain.response.ResponseHeader;
import net.mirerex.afanti.util.TextFormatter;

/**
 * Serializable wrapper of a header plus body. The nested body types implement Serializable
 * themselves.
 */
public class FlowVolumePackageInfo implements Serializable {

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

	public static class ResponseBody implements Serializable {

		/**
		 * 图标
		 */
		private String icon;
		/**
		 * 流量包对应的厂站名称
		 */
		private String shop;
		
		/**
		 * Packages for this shop; the list is null until setList is called, and the setter and
		 * getter share the same reference without copying.
		 */
		private List<FlowPackage> list;
		
		public String getIcon() {
			return icon;
		}
		public List<FlowPackage> getList() {
			return list;
		}
		public String getShop() {
			return shop;
		}
		public void setIcon(String icon) {
			this.icon = icon;
		}
		public void setList(List<FlowPackage> list) {
			this.list = list;
		}
		public void setShop(String shop) {
			this.shop = shop;
		}

		public static class FlowPackage implements Serializable {

			/**
			 * 流量包ID
			 */
			private String ID;
			/**
			 * 套餐价格
			 */
			private String PRICE;
			/**
			 * 流量数量
			 */
			private String FLOW;
			/**
			 * 流量包所对应的折扣
			 */
			private String DISCOUNT;
			private String packagename;
			/**
			 * 折扣后的价格
			 */
			private String discountPrice;
			
			/**
			 * 是否被选中
			 */
			private boolean isChecked;
			/**
			 * 可以用
			 */
			private boolean isEnabled;
			public String getDISCOUNT() {
				return DISCOUNT;
			}
			/**
			 * Multiplies price by the discount factor on each call. For example, PRICE "50" and
			 * DISCOUNT "0.8" give 40.0, which is passed to TextFormatter.formatDecimal to build
			 * the returned text. A null or non-numeric PRICE or DISCOUNT makes Double.parseDouble
			 * throw.
			 */
			public String getDiscountPrice() {
				double proce = Double.parseDouble(this.PRICE);
				double discount = Double.parseDouble(this.DISCOUNT);
				double real = proce * discount;
				return TextFormatter.formatDecimal(real);
			}
			public String getFLOW() {
				return FLOW;
			}
			public String getID() {
				return ID;
			}
			public String getPRICE() {
				return PRICE;
			}
			public String getPackagename() {
				return packagename;
			}
			public boolean isChecked() {
				return isChecked;
			}
			public boolean isEnabled() {
				return isEnabled;
			}
			public void setDISCOUNT(String dISCOUNT) {
				DISCOUNT = dISCOUNT;
			}
			public void setDiscountPrice(String discountPrice) {
				this.discountPrice = discountPrice;
			}
			public void setFLOW(String fLOW) {
				FLOW = fLOW;
			}
			public void setID(String iD) {
				ID = iD;
			}
			/**
			 * Checked and enabled are independent booleans; nothing here stops a package that is
			 * not enabled from being checked.
			 */
			public void setIsChecked(boolean isChecked) {
				this.isChecked = isChecked;
			}
			public void setIsEnabled(boolean isEnabled) {
				this.isEnabled = isEnabled;
			}
			public void setPRICE(String pRICE) {
				PRICE = pRICE;
			}
			public void setPackagename(String packagename) {
				this.packagename = packagename;
			}
		}
		
	}
	
}
