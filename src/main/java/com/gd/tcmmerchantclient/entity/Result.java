/*
 * Holds delivery, goods and total income strings with getters and setters. total_income is stored
 * rather than computed, so nothing checks it against the other two: "3" and "5" can sit beside any
 * total.
 */
package com.gd.tcmmerchantclient.entity;

public class Result {
	private String delivery_income;
	private String goods_income;
	private String total_income;

	public String getDelivery_income() {
		return delivery_income;
	}

	public String getGoods_income() {
		return goods_income;
	}

	public String getTotal_income() {
		return total_income;
	}

	public void setDelivery_income(String delivery_income) {
		this.delivery_income = delivery_income;
	}

	public void setGoods_income(String goods_income) {
		this.goods_income = goods_income;
	}

	public void setTotal_income(String total_income) {
		this.total_income = total_income;
	}

}
