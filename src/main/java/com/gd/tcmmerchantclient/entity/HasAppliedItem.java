package com.gd.tcmmerchantclient.entity;

/**
 * A goods item already signed up for the activity.
 */
public class HasAppliedItem {
	private String goods_name;

	public String getGoods_name() {
		return goods_name;
	}
}
