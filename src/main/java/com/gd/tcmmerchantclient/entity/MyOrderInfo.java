/*
 * Holds an order's identifiers, status and three time values as strings, with one getter and one
 * setter per field and nothing else. Both id and orderId are kept, and nothing here links one to
 * the other, so callers must pick the one they need.
 */
package com.gd.tcmmerchantclient.entity;

public class MyOrderInfo {

	private String addTime;
	private String deliveryTime;
	private String id;
	private String orderId;
	private String order_status;
	private String shipfinishTime;

	public String getAddTime() {
		return addTime;
	}

	public String getDeliveryTime() {
		return deliveryTime;
	}

	public String getId() {
		return id;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrder_status() {
		return order_status;
	}

	public String getShipfinishTime() {
		return shipfinishTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setDeliveryTime(String deliveryTime) {
		this.deliveryTime = deliveryTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public void setShipfinishTime(String shipfinishTime) {
		this.shipfinishTime = shipfinishTime;
	}
}
