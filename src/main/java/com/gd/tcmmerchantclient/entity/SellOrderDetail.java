/*
 * One order row inside SellAward.details: an order id, its reward and a totalSettlementPrice, all
 * strings.
 */
package com.gd.tcmmerchantclient.entity;

public class SellOrderDetail {
	private String order_id;
	/**
	 * reward and totalSettlementPrice are independent strings, and no ratio between them is
	 * computed here.
	 */
	private String reward;
	private String totalSettlementPrice;

	public String getOrder_id() {
		return order_id;
	}

	public String getReward() {
		return reward;
	}

	public String getTotalSettlementPrice() {
		return totalSettlementPrice;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	public void setTotalSettlementPrice(String totalSettlementPrice) {
		this.totalSettlementPrice = totalSettlementPrice;
	}

}
