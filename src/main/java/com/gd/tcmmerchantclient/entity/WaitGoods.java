/*
 * Models the arrivals list as a four-level tree. WaitGoods.objs holds OrderTime groups; each
 * OrderTime holds Store entries in storelabels; each Store holds Order entries; each Order holds
 * Food items in goodsList. Counts such as totalOrderCount and storeOrderCount are stored strings,
 * not derived from the list sizes. All four inner classes are non-static, so building any of them
 * in code needs an enclosing WaitGoods instance (for example wg.new Store()).
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

/**
 * 今日到货实体类
 *
 */
public class WaitGoods {

	/**
	 * The leaf of the tree; count and weight are text, so summing them needs parsing and a guard
	 * for null.
	 */
	public class Food{
		private String goodsCount;
		private String goodsName;
		private String weight;
		public String getGoodsCount() {
			return goodsCount;
		}
		public String getGoodsName() {
			return goodsName;
		}
		public String getWeight() {
			return weight;
		}
		public void setGoodsCount(String goodsCount) {
			this.goodsCount = goodsCount;
		}
		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}
		public void setWeight(String weight) {
			this.weight = weight;
		}
		
	}
	/**
	 * One order under a store.
	 */
	public class Order{
		private String addTime;
		private String buyerName;
		private String buyerTelephone;
		private String buyerofId;
		/**
		 * Null until set; getGoodsList returns the stored list itself, not a copy.
		 */
		private ArrayList<Food> goodsList;
		private String orderStatus;
		public String getAddTime() {
			return addTime;
		}
		public String getBuyerName() {
			return buyerName;
		}
		public String getBuyerTelephone() {
			return buyerTelephone;
		}
		public String getBuyerofId() {
			return buyerofId;
		}
		public ArrayList<Food> getGoodsList() {
			return goodsList;
		}
		public String getOrderStatus() {
			return orderStatus;
		}
		public void setAddTime(String addTime) {
			this.addTime = addTime;
		}
		public void setBuyerName(String buyerName) {
			this.buyerName = buyerName;
		}
		public void setBuyerTelephone(String buyerTelephone) {
			this.buyerTelephone = buyerTelephone;
		}
		public void setBuyerofId(String buyerofId) {
			this.buyerofId = buyerofId;
		}
		public void setGoodsList(ArrayList<Food> goodsList) {
			this.goodsList = goodsList;
		}
		public void setOrderStatus(String orderStatus) {
			this.orderStatus = orderStatus;
		}
		
	}
	/**
	 * storeOrderCount is kept separately from orderList, so the two can disagree if only one is
	 * updated.
	 */
	public class Store{
		private ArrayList<Order> orderList;
		private String storeId;
		private String storeName;
		private String storeOrderCount;
		public ArrayList<Order> getOrderList() {
			return orderList;
		}
		public String getStoreId() {
			return storeId;
		}
		public String getStoreName() {
			return storeName;
		}
		public String getStoreOrderCount() {
			return storeOrderCount;
		}
		public void setOrderList(ArrayList<Order> orderList) {
			this.orderList = orderList;
		}
		public void setStoreId(String storeId) {
			this.storeId = storeId;
		}
		public void setStoreName(String storeName) {
			this.storeName = storeName;
		}
		public void setStoreOrderCount(String storeOrderCount) {
			this.storeOrderCount = storeOrderCount;
		}
		
	}
	/**
	 * One delivery-time group. It has the same field names as TimeOrder, but here storelabels
	 * holds Store entries.
	 */
	public class OrderTime{
		private String deliveryTime;
		/**
		 * Null until set, like every list in this file; walk the tree with null checks at each
		 * level.
		 */
		private ArrayList<Store> storelabels;
		private String totalOrderCount;
		private String totalStoreCount;
		public String getDeliveryTime() {
			return deliveryTime;
		}
		public ArrayList<Store> getStorelabels() {
			return storelabels;
		}
		public String getTotalOrderCount() {
			return totalOrderCount;
		}
		public String getTotalStoreCount() {
			return totalStoreCount;
		}
		public void setDeliveryTime(String deliveryTime) {
			this.deliveryTime = deliveryTime;
		}
		public void setStorelabels(ArrayList<Store> storelabels) {
			this.storelabels = storelabels;
		}
		public void setTotalOrderCount(String totalOrderCount) {
			this.totalOrderCount = totalOrderCount;
		}
		public void setTotalStoreCount(String totalStoreCount) {
			this.totalStoreCount = totalStoreCount;
		}
		
	}
	/**
	 * The root list; its getter also returns the stored reference.
	 */
	private ArrayList<OrderTime> objs;
	private String op_flag;
	public ArrayList<OrderTime> getObjs() {
		return objs;
	}
	public String getOp_flag() {
		return op_flag;
	}
	public void setObjs(ArrayList<OrderTime> objs) {
		this.objs = objs;
	}
	public void setOp_flag(String op_flag) {
		this.op_flag = op_flag;
	}

}
