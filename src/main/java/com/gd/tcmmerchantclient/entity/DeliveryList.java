/*
 * Groups delivery statistics between start_date and end_date with a list of DeliveryTimeType
 * entries, each of which holds its own DeliveryDetail rows, giving a three-level tree. Counts,
 * totals and dates are all Strings, so any arithmetic or date handling must parse them first.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class DeliveryList {
	private String delivery_count;
	private String delivery_user_level_count;
	private String delivery_user_level;
	/**
	 * Null until setDetails is called. The getter returns this same list, not a copy, so changes
	 * made through it are seen by every holder of the object.
	 */
	private ArrayList<DeliveryTimeType> details;
	private String end_date;
	private String order_count;
	/**
	 * reward_status is a free String; this class defines no set of allowed values and checks none.
	 */
	private String reward_status;
	private String reward_total;
	private String start_date;

	public String getDelivery_count() {
		return delivery_count;
	}

	public String getDelivery_user_level() {

		return delivery_user_level;
	}

	public String getDelivery_user_level_count() {
		return delivery_user_level_count;
	}

	public ArrayList<DeliveryTimeType> getDetails() {
		return details;
	}

	public String getEnd_date() {
		return end_date;
	}

	public String getOrder_count() {
		return order_count;
	}

	public String getReward_status() {
		return reward_status;
	}

	public String getReward_total() {
		return reward_total;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setDelivery_count(String delivery_count) {
		this.delivery_count = delivery_count;
	}

	public void setDelivery_user_level(String delivery_user_level) {
		this.delivery_user_level = delivery_user_level;
	}

	public void setDelivery_user_level_count(
			String delivery_user_level_count) {
		this.delivery_user_level_count = delivery_user_level_count;
	}

	public void setDetails(ArrayList<DeliveryTimeType> details) {

		this.details = details;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public void setOrder_count(String order_count) {
		this.order_count = order_count;
	}

	public void setReward_status(String reward_status) {
		this.reward_status = reward_status;
	}

	public void setReward_total(String reward_total) {
		this.reward_total = reward_total;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

}
