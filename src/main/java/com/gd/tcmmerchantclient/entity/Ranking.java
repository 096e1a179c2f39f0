/*
 * One ranking row: goods, standard SKU and user ids and names, plus price, count, rank and a
 * description, all stored as strings through getters and setters. Because rank and count are text,
 * parse them before sorting rows by either one: as strings, "10" sorts before "2".
 */
package com.gd.tcmmerchantclient.entity;

public class Ranking {
	private String goods_id;
	private String price;
	private String standard_sku_id;
	private String user_id;
	/**
	 * count and price are both strings, so a figure such as price times count must be computed by
	 * the caller after parsing.
	 */
	private String count;
	private String rank;
	private String user_name;
	private String standard_sku_name;
	private String standard_description;
	private String goods_name;

	public String getCount() {
		return count;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getPrice() {
		return price;
	}

	public String getRank() {
		return rank;
	}

	public String getStandard_description() {
		return standard_description;
	}

	public String getStandard_sku_id() {
		return standard_sku_id;
	}

	public String getStandard_sku_name() {
		return standard_sku_name;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public void setStandard_description(String standard_description) {
		this.standard_description = standard_description;
	}

	public void setStandard_sku_id(String standard_sku_id) {
		this.standard_sku_id = standard_sku_id;
	}

	public void setStandard_sku_name(String standard_sku_name) {
		this.standard_sku_name = standard_sku_name;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

}
