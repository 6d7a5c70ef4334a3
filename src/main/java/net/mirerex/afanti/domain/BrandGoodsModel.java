/*
 * Models a goods list response: a header with a message and status code, and a body with a count,
 * a paged goodsall group and a goodsinfo list. Each BrandGoodsInfo carries a type, name,
 * description, test field and photo, along with its BrandGoodsDetailInfo lines.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;
import java.util.List;

public class BrandGoodsModel implements Serializable {
	
	public Body body;
	public Header header;

	/**
	 * The nested classes are inner, not static, so their instances need an enclosing
	 * BrandGoodsModel.
	 */
	public class Body {
		
		public String  count;
		
		public GoodsAll goodsall;
		public List<BrandGoodsInfo> goodsinfo;
		
	}

	public class BrandGoodsInfo implements Serializable{
		
		/**
		 * 类型（1：养护 2：保养 3：维修）
		 */
		public String D_GOODS_TYPE;
		/**
		 * 主键id
		 */
		public String B_ID;
		/**
		 * 商品标题（保养，养护，维修等）
		 */
		public String G_NAME;
		
		/**
		 * 商品描述
		 */
		public String G_DESC;
		
		/**
		 * 商品明细
		 */
		public List<BrandGoodsDetailInfo> list;
		
		/**
		 * 商品明细里的第一项商品适用车型
		 */
		public String G_TEST;
		/**
		 * 商品图片地址
		 */
		public String G_PHOTO;

		/**
		 * setItem writes the list field, so setItem and getList refer to the same detail list
		 * despite their different names.
		 */
		public void setItem(List<BrandGoodsDetailInfo> item) {
			this.list = item;
		}
		public List<BrandGoodsDetailInfo> getList() {
			return list;
		}
		private static final long serialVersionUID = 6439398584559779070L;
	}

	public class GoodsAll {
		/**
		 * The page count is kept as a string.
		 */
		public String total_page;
		public List<BrandGoodsInfo> list;
		
		public List<BrandGoodsInfo> getList() {
			return list;
		}
		
		public String getTotal_page() {
			return total_page;
		}
		
		public void setList(List<BrandGoodsInfo> list) {
			this.list = list;
		}
		
		public void setTotal_page(String total_page) {
			this.total_page = total_page;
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
