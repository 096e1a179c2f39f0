/*
 * Holds one order record as plain strings with a list of StoreList entries, read and written only
 * through paired getters and setters with no checks or conversion. Prices, income and times stay
 * as text, so any arithmetic or date handling falls to the caller, which must parse them first.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class MyOrder {
	private String orderType;
	private String total_price;
	private String add_time;
	private String order_status;//附加抢单信息
	private String buyer_of_id;
	private String finish_time;
	private String id;
	private String seller_income;
	private String order_id;
	private String user_name;
	private String telephone;
	/**
	 * Starts as an empty list, so getStoreGoodsList is non-null on a fresh object and callers can
	 * add to it directly; only setStoreGoodsList(null) makes it null.
	 */
	private ArrayList<StoreList> storeGoodsList = new ArrayList<StoreList>();
	public String getAdd_time() {
		return add_time;
	}
	public String getBuyer_of_id() {
		return buyer_of_id;
	}
	public String getFinish_time() {
		return finish_time;
	}
	public String getId() {
		return id;
	}
	public String getOrderType() {
		return orderType;
	}
	public String getOrder_id() {
		return order_id;
	}
	public String getOrder_status() {
		return order_status;
	}
	public String getSeller_income() {
		return seller_income;
	}
	/**
	 * Returns the stored list reference itself, so changes the caller makes to it show up in this
	 * order.
	 */
	public ArrayList<StoreList> getStoreGoodsList() {
		return storeGoodsList;
	}
	public String getTelephone() {
		return telephone;
	}
	public String getTotal_price() {
		return total_price;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setBuyer_of_id(String buyer_of_id) {
		this.buyer_of_id = buyer_of_id;
	}
	public void setFinish_time(String finish_time) {
		this.finish_time = finish_time;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}
	public void setSeller_income(String seller_income) {
		this.seller_income = seller_income;
	}
	/**
	 * Replaces the list reference outright; the earlier list, including items added through the
	 * getter, is no longer held by this object.
	 */
	public void setStoreGoodsList(ArrayList<StoreList> storeGoodsList) {
		this.storeGoodsList = storeGoodsList;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
}
