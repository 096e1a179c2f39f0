/*
 * Pairs one delivery time with the SureOrder list for it; orderList stays null until setOrderList
 * is called, so readers must check it.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class OrderGroup {

	private String deliveryTime;
	private ArrayList<SureOrder> orderList;

	public String getDeliveryTime() {
		return deliveryTime;
	}

	public ArrayList<SureOrder> getOrderList() {
		return orderList;
	}

	public void setDeliveryTime(String deliveryTime) {
		this.deliveryTime = deliveryTime;
	}

	public void setOrderList(ArrayList<SureOrder> orderList) {
		this.orderList = orderList;
	}
}
