/*
 * Holds one order's details under orderInfo with a status pair, and its goods as GoodsBean lines
 * in a list that is null until assigned. Every value, counts included, is a string.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

public class OrderInfotwo {

	public String info;
	public String op_flag;
	public OrderInfoBean orderInfo;

	public static class OrderInfoBean {
		public String orderType;
		public String total_price;
		public String addTime;
		public String finishTime;
		public String deliveryTime;
		public String order_id;
		public String pay_type;
		public String user_name;
		public String telephone;
		public String addressInfo;
		public String shipUserName;
		public String goodsTotalAmount;
		public String store_name;
		public String store_telephone;
		public String discountInfo;

		public List<GoodsBean> goods;

		public static class GoodsBean {
			public String goods_id;
			public String goods_name;
			public String goods_count;
			public String standard_description;
			public String single_goods_price;
			public String hasAfterSale;
			public String back_flag; //（0 可退货）
			/**
			 * afterSaleCount and orderGoodsCount are strings next to goods_count, so comparing
			 * them needs parsing, and nothing here ties goods_id to goodsId.
			 */
			public String afterSaleCount;
			public String orderGoodsCount;
			public String goods_total_price;
			public String trace_code;
			public String goodsId;
		}
	}
}
