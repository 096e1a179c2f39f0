/*
 * Holds one goods line of an order as strings, with one getter and one setter per field and no
 * logic. hasAfterSale and back_flag are text flags whose values are not checked here, and
 * goods_count and goods_total_price must be parsed before any arithmetic.
 */
package com.gd.tcmmerchantclient.entity;

public class OrderGood {
	private String back_flag;
	private String goods_count;
	private String goods_id;
	private String goods_name;
	private String goods_total_price;
	private String hasAfterSale;
	private String standard_description;

	public String getBack_flag() {
		return back_flag;
	}

	public String getGoods_count() {
		return goods_count;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_total_price() {
		return goods_total_price;
	}

	public String getHasAfterSale() {
		return hasAfterSale;
	}

	public String getStandard_description() {
		return standard_description;
	}

	public void setBack_flag(String back_flag) {
		this.back_flag = back_flag;
	}

	public void setGoods_count(String goods_count) {
		this.goods_count = goods_count;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setGoods_total_price(String goods_total_price) {
		this.goods_total_price = goods_total_price;
	}

	public void setHasAfterSale(String hasAfterSale) {
		this.hasAfterSale = hasAfterSale;
	}

	public void setStandard_description(String standard_description) {
		this.standard_description = standard_description;
	}

}
