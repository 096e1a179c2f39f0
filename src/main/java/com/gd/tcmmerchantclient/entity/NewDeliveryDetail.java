/*
 * Holds one row of delivery counts, rates and reward amounts as strings, plus a boolean that marks
 * the row as a title row. The boolean lets one list carry both kinds of row; a title row still has
 * every string field, which stays null unless set.
 */
package com.gd.tcmmerchantclient.entity;

public class NewDeliveryDetail {
	private String delivery_count;
	private String delivery_time;
	private String multiplying_power;
	private String order_count;
	/**
	 * order_count1 is a value separate from order_count; each has its own accessors and nothing
	 * here keeps them in step.
	 */
	private String order_count1;
	private String reward;
	private String reward_total;
	private String time_type;
	/**
	 * Defaults to false, so a row is a data row unless setTitle(true) is called; because the
	 * accessors are isTitle and setTitle, bean-style tools see the property as title, not isTitle.
	 */
	private boolean isTitle;

	public String getDelivery_count() {
		return delivery_count;
	}

	public String getDelivery_time() {
		return delivery_time;
	}

	public String getMultiplying_power() {
		return multiplying_power;
	}

	public String getOrder_count() {
		return order_count;
	}

	public String getOrder_count1() {
		return order_count1;
	}

	public String getReward() {
		return reward;
	}

	public String getReward_total() {
		return reward_total;
	}

	public String getTime_type() {
		return time_type;
	}

	public boolean isTitle() {
		return isTitle;
	}

	public void setDelivery_count(String delivery_count) {
		this.delivery_count = delivery_count;
	}

	public void setDelivery_time(String delivery_time) {
		this.delivery_time = delivery_time;
	}

	public void setMultiplying_power(String multiplying_power) {
		this.multiplying_power = multiplying_power;
	}

	public void setOrder_count(String order_count) {
		this.order_count = order_count;
	}

	public void setOrder_count1(String order_count1) {
		this.order_count1 = order_count1;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	public void setReward_total(String reward_total) {
		this.reward_total = reward_total;
	}

	public void setTime_type(String time_type) {
		this.time_type = time_type;
	}

	public void setTitle(boolean isTitle) {
		this.isTitle = isTitle;
	}

}
