/*
 * Holds orders grouped by area, each with its goods lines, alongside a list of delivery times, a
 * single deliveryTime and a status pair. Reading all goods takes three nested loops: area, order,
 * goods. Each list is null until set, and counts such as orderCount are strings.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;
import java.util.List;

public class PareOrderBean {

	public ArrayList<AreaListBean> areaList;
	public String info;
	public String op_flag;
	public List<String> deliveryTimeList;
	public String deliveryTime;

	public static class AreaListBean {
		public ArrayList<OrderListBean> orderList;
		public String areaName;
		public String orderCount;

		public static class OrderListBean {
			public String id;
			public String buyerName;
			public String isHangUp;
			public String isCancel;
			public String addrInfo;
			public String buyerTelephone;
			public ArrayList<GoodsListBean> goodsList;

			public static class GoodsListBean {
				public String goodsId;
				public String goodsName;
				public String orderGoodsCount;
				public String goodsCount;
				public String goodsPrice;
				public String hasAfterSale;
				public String afterSaleCount;
				public String weight;
			}
		}
	}
}
