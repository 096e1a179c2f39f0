/*
 * Holds a full order detail as a tree: the outer object carries code, info and op_flag, and
 * orderInfo groups the order into common data, amounts, per-store goods, after-sale and seller
 * settlement, rewards, delivery, bill and payment. Every nested class implements Serializable
 * while the outer class does not, so a TypeOrderInfo with its parts can be serialized and passed
 * on alone. Amounts stay as strings, so sums across stores or goods must parse them first.
 */
package com.gd.tcmmerchantclient.entity;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean {

	public String code;
	public String info;
	public String op_flag;
	/**
	 * Null until assigned, as is each nested part, so every level must be checked before reading
	 * into it.
	 */
	public TypeOrderInfo orderInfo;

	public static class TypeOrderInfo  implements Serializable{
		public String sequence;
		public CommonInfo commonInfo;
		public AmountInfo amountInfo;
		/**
		 * Goods are grouped per store, so walking all goods of an order takes two loops: over
		 * stores, then over each store's goodsInfos.
		 */
		public List<StoreInfos> storeInfos;
		public AfterSaleAmount afterSaleAmount;
		public SellerAmountInfo sellerAmountInfo;
		public RewardInfo rewardInfo;
		public DeliveryInfo deliveryInfo;
		public BillInfo billInfo;
		public PayInfo payInfo;

		// 账单信息
		public static class BillInfo implements Serializable{
			public String statusName;
		}

		//配送费奖励
		public static class RewardInfo implements Serializable{
			public String shipRewardAmount;
		}

		//给商家结算信息
		public static class SellerAmountInfo implements Serializable{
			public String settlementAmount;
			public String commissionAmount;
			public String sellerDiscountAmount;
		}

		//售后结算信息
		public static class AfterSaleAmount implements Serializable{
			public String amount;
			public String commissionAmount;
			public String sellerDiscountAmount;
			public String settlementAmount;
		}

		//运单信息
		public static class  DeliveryInfo implements Serializable{
			public String shipUserName;
			public String shipUserTelephone;
			public String consigneeName;
			public String addressTelephone;
			public String addressInfo;
			public String deliveryTime;

		}

		public static class PayInfo implements Serializable{
			public String payTypeName;
			public String payTime;
		}

		public static class StoreInfos implements Serializable{
			public String storeId;
			public String storeName;
			public String storeOwner;

			public List<GoodsInfos> goodsInfos;


			public static class GoodsInfos implements Serializable{
				public String goodsId;
				public String goodsName;
				public String goodsActivityTyp;
				public String price;
				public String count;//商品购买数量
				/**
				 * The only numeric field in the tree; it defaults to 0, while count is a string,
				 * so comparing bought and after-sale quantities needs count parsed first.
				 */
				public int	afterSaleCount;//商品售后数量
				public String spec;
				public String amount;
				public String goodsImage;
				public String settlementAmount;//参与结算金额
				public String settlementPrice;//参与结算中的实际单价
			}
		}

		public static class CommonInfo implements Serializable{
			public String marketId;
			public String marketName;
			public String deliveryTime;
			public String orderNo;
			public String orderId;
			public String orderStatus;
			public String addTime;
			public String finishTime;
			public String orderType;
			public String amount;
			public String shipFinishTime;
		}

		public static class AmountInfo  implements Serializable{
			public String goodsTotalAmount;
			public String payAmount ;
			public String shipAmount;
			public String discountAmount;
			public String integraAmount;
		}
	}

}
