/*
 * Holds one order entry from a response's objs list as plain text fields. Each value, including
 * counts and rewards, is a String, so any numeric use needs parsing by the caller. The setters
 * store what they are given and the getters return it unchanged, with no checks or defaults, so a
 * field left unset reads back as null.
 */
package com.gd.tcmmerchantclient.entity;

/**
 * 接单实体
 * 
 */
public class AcceptOrder {

//objs实体
	private String deliveryTime;
	private String id;
	private String initiatorStore;
	private String orderCount;
	private String orderWT;
	private String selfOrderWT;
	private String shipReward;
	private String totalOrderWT;
	private String type;

	public String getDeliveryTime() {
		return deliveryTime;
	}

	public String getId() {
		return id;
	}

	public String getInitiatorStore() {
		return initiatorStore;
	}

	public String getOrderCount() {
		return orderCount;
	}

	public String getOrderWT() {
		return orderWT;
	}

	public String getSelfOrderWT() {
		return selfOrderWT;
	}

	public String getShipReward() {
		return shipReward;
	}

	public String getTotalOrderWT() {
		return totalOrderWT;
	}

	public String getType() {
		return type;
	}

	public void setDeliveryTime(String deliveryTime) {
		this.deliveryTime = deliveryTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInitiatorStore(String initiatorStore) {
		this.initiatorStore = initiatorStore;
	}

	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}

	public void setOrderWT(String orderWT) {
		this.orderWT = orderWT;
	}

	public void setSelfOrderWT(String selfOrderWT) {
		this.selfOrderWT = selfOrderWT;
	}

	public void setShipReward(String shipReward) {
		this.shipReward = shipReward;
	}

	public void setTotalOrderWT(String totalOrderWT) {
		this.totalOrderWT = totalOrderWT;
	}

	public void setType(String type) {
		this.type = type;
	}
}
