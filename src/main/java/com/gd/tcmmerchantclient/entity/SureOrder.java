/*
 * A three-field mutable holder whose getters and setters only read and write private strings. The
 * settlement price is text, so any arithmetic needs parsing first, and a null or non-numeric value
 * fails at that parse, not here.
 */
package com.gd.tcmmerchantclient.entity;

public class SureOrder {
	private String areaName;
	private String buyerName;
	private String orderSettlementPrice;

	public String getAreaName() {
		return areaName;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public String getOrderSettlementPrice() {
		return orderSettlementPrice;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public void setOrderSettlementPrice(String orderSettlementPrice) {
		this.orderSettlementPrice = orderSettlementPrice;
	}

}
