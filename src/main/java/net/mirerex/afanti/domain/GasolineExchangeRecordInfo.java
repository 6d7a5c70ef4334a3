/*
 * Holds a response header and a Body carrying the total page count and one page of
 * ExchangeGasolineRecord entries.
 */
package net.mirerex.afanti.domain;

import java.util.List;

import net.mirerex.afanti.domain.response.ResponseHeader;

/**
 * 兑换油记录实体类
 */
public class GasolineExchangeRecordInfo {
	
	private ResponseHeader header;
	
	private Body body;
	

	public Body getBody() {
		return body;
	}

	public ResponseHeader getHeader() {
		return header;
	}


	public void setBody(Body body) {
		this.body = body;
	}

	public void setHeader(ResponseHeader header) {
		this.header = header;
	}

	/**
	 * Inner, non-static class, so every Body instance belongs to an enclosing
	 * GasolineExchangeRecordInfo.
	 */
	public class Body {

		/**
		 * 总页数
		 */
		private String total_page;
		/**
		 * 兑换油记录列表
		 */
		private List<ExchangeGasolineRecord> list;

		public List<ExchangeGasolineRecord> getList() {
			return list;
		}

		/**
		 * Parses the stored text on each call, so "3" gives 3. A null or non-integer value throws
		 * NumberFormatException.
		 */
		public int getTotal_page() {
			return Integer.parseInt(total_page);
		}

		public void setList(List<ExchangeGasolineRecord> list) {
			this.list = list;
		}

		public void setTotal_page(String total_page) {
			this.total_page = total_page;
		}
		
	}


}
