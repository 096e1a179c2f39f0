package com.gd.tcmmerchantclient.entity;

/**
 * One goods line of an order. Count and price come as strings and are parsed by the views.
 */
public class Goodsdetail {
	private String goodsName;
	private String goodsCount;
	private String goodsPrice;
	private String weight;
	/**
	 * "true" when the line has an after-sale case.
	 */
	private String hasAfterSale;

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsCount() {
		return goodsCount;
	}

	public String getGoodsPrice() {
		return goodsPrice;
	}

	public String getWeight() {
		return weight;
	}

	public String getHasAfterSale() {
		return hasAfterSale;
	}
}
