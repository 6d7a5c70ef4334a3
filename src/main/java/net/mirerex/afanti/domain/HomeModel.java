/*
 * Nests a header of two strings and a body into one holder. The body carries a Limit_car and an
 * Oil_price, which are bare public string fields, plus a list of ServiceItem, each wrapping one
 * ServiceModel. Nothing is computed or checked, and every getter returns the stored reference, so
 * callers share and can change the same objects.
 */
package net.mirerex.afanti.domain;

import java.util.List;

public class HomeModel {
	public Body body ;
	public Header header ;
	
	public Body getBody() {
		return body;
	}
	public Header getHeader() {
		return header;
	}
	public void setBody(Body body) {
		this.body = body;
	}
	public void setHeader(Header header) {
		this.header = header;
	}

	/**
	 * Body is declared without static, as is every nested class here, so an instance can only be
	 * created through an enclosing HomeModel instance.
	 */
	public class Body {
		public Limit_car limit_car ;

		public Oil_price oil_price ;
		public List<ServiceItem> service ;
		public Limit_car getLimit_car() {
			return limit_car;
		}
		public Oil_price getOil_price() {
			return oil_price;
		}
		public List<ServiceItem> getService() {
			return service;
		}
		public void setLimit_car(Limit_car limit_car) {
			this.limit_car = limit_car;
		}
		public void setOil_price(Oil_price oil_price) {
			this.oil_price = oil_price;
		}
		public void setService(List<ServiceItem> service) {
			this.service = service;
		}
	}

	public class Header {
		public String msg ;
		public String statusCode ;
		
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

	public class Limit_car {
		public String number ;
		public String status ;
	}

	public class Oil_price {
		public String oil_0 ;
		public String oil_90 ;
		public String oil_93 ;
		public String oil_97 ;
	}

	public class ServiceItem {
		/**
		 * item has package access, so code outside this package reaches it only through getItem
		 * and setItem.
		 */
		ServiceModel item;

		public ServiceModel getItem() {
			return item;
		}

		public void setItem(ServiceModel item) {
			this.item = item;
		}
	}
}
