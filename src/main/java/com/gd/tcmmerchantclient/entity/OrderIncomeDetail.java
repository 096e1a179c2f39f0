/*
 * Holds the income view of one order: times, address, store and buyer contacts, payment type, a
 * list of OrderGood lines, and money fields such as goods total, amount payable, commission rate
 * and seller income, all as strings. Nothing here derives one value from another, so any check
 * that income, commission and totals agree must parse the strings and do it outside this class.
 * Most fields go through getters and setters, but two are bare public fields.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class OrderIncomeDetail {
	private String addTime;
	private String addressInfo;
	private String commission_rate;// 佣金比例
	private String deliveryTime;
	private String finishTime;
	/**
	 * Null until setGoods is called, unlike the pre-filled lists in some sibling classes, so
	 * iterate only after a null check.
	 */
	private ArrayList<OrderGood> goods;
	private String goods_total_price;// 货款
	private String orderType;
	private String order_id;
	private String pay_type;
	private String seller_income;// 商家收益
	private String shipUserName;
	private String store_name;
	private String store_telephone;
	private String telephone;// 收货人电话
	private String total_price;// 应付金额
	/**
	 * userName and user_name are two separate fields differing only by the underscore; getUserName
	 * and getUser_name return different values, so picking the wrong accessor silently shows the
	 * other person.
	 */
	private String userName;// 收货人
	private String user_name;// 购货人

	/**
	 * These two are public with no accessors, so they are set and read directly and are skipped by
	 * any code that only walks getters and setters.
	 */
	public String discountInfo;
	public String goodsTotalAmount;

	public String getAddTime() {
		return addTime;
	}

	public String getAddressInfo() {
		return addressInfo;
	}

	public String getCommission_rate() {
		return commission_rate;
	}

	public String getDeliveryTime() {
		return deliveryTime;
	}

	public String getFinishTime() {
		return finishTime;
	}

	public ArrayList<OrderGood> getGoods() {
		return goods;
	}

	public String getGoods_total_price() {
		return goods_total_price;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getPay_type() {
		return pay_type;
	}

	public String getSeller_income() {
		return seller_income;
	}

	public String getShipUserName() {
		return shipUserName;
	}

	public String getStore_name() {
		return store_name;
	}

	public String getStore_telephone() {
		return store_telephone;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getTotal_price() {
		return total_price;
	}

	public String getUserName() {
		return userName;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setAddressInfo(String addressInfo) {
		this.addressInfo = addressInfo;
	}

	public void setCommission_rate(String commission_rate) {
		this.commission_rate = commission_rate;
	}

	public void setDeliveryTime(String deliveryTime) {
		this.deliveryTime = deliveryTime;
	}

	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}

	public void setGoods(ArrayList<OrderGood> goods) {
		this.goods = goods;
	}

	public void setGoods_total_price(String goods_total_price) {
		this.goods_total_price = goods_total_price;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public void setSeller_income(String seller_income) {
		this.seller_income = seller_income;
	}

	public void setShipUserName(String shipUserName) {
		this.shipUserName = shipUserName;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public void setStore_telephone(String store_telephone) {
		this.store_telephone = store_telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

}
