/*
 * Middle level of the delivery statistics tree: one time_type entry with its counts, a
 * multiplying_power value, a reward total and the DeliveryDetail rows that belong to it. All
 * scalar values are Strings, and none is derived from the deliveries list, so this class does not
 * keep the totals here in step with the rows' own figures.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class DeliveryTimeType {

	private ArrayList<DeliveryDetail> deliveries;
	private String delivery_count;
	private String multiplying_power;
	private String order_count;
	private String reward_total;
	private String time_type;

	public ArrayList<DeliveryDetail> getDeliveries() {
		return deliveries;
	}

	public String getDelivery_count() {
		return delivery_count;
	}

	public String getMultiplying_power() {
		return multiplying_power;
	}

	public String getOrder_count() {
		return order_count;
	}

	public String getReward_total() {
		return reward_total;
	}

	public String getTime_type() {
		return time_type;
	}

	public void setDeliveries(ArrayList<DeliveryDetail> deliveries) {

		this.deliveries = deliveries;
	}

	public void setDelivery_count(String delivery_count) {
		this.delivery_count = delivery_count;
	}

	public void setMultiplying_power(String multiplying_power) {
		this.multiplying_power = multiplying_power;
	}

	public void setOrder_count(String order_count) {
		this.order_count = order_count;
	}

	public void setReward_total(String reward_total) {
		this.reward_total = reward_total;
	}

	public void setTime_type(String time_type) {
		this.time_type = time_type;
	}

}
