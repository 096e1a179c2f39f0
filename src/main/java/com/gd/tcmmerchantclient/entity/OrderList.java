/*
 * Groups the OrderInfos of one delivery time with a settlement price and the shipUserName and
 * shipUserTelephone values. orders is null until setOrders is called, and the settlement price is
 * a string, so callers summing it or checking it against each order's settlementPrice must parse
 * both.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

/**
 * 订单列表
 */
public class OrderList {

	private String deliveryTime;// 配送时间
	private String orderSettlementPrice;
	private ArrayList<OrderInfos> orders;
	private String shipUserName;
	private String shipUserTelephone;

	public String getDeliveryTime() {
		return deliveryTime;
	}

	public String getOrderSettlementPrice() {
		return orderSettlementPrice;
	}

	public ArrayList<OrderInfos> getOrders() {
		return orders;
	}

	public String getShipUserName() {
		return shipUserName;
	}

	public String getShipUserTelephone() {
		return shipUserTelephone;
	}

	public void setDeliveryTime(String deliveryTime) {
		this.deliveryTime = deliveryTime;
	}

	public void setOrderSettlementPrice(String orderSettlementPrice) {
		this.orderSettlementPrice = orderSettlementPrice;
	}

	public void setOrders(ArrayList<OrderInfos> orders) {
		this.orders = orders;
	}

	public void setShipUserName(String shipUserName) {
		this.shipUserName = shipUserName;
	}

	public void setShipUserTelephone(String shipUserTelephone) {
		this.shipUserTelephone = shipUserTelephone;
	}

}
